/*
 * Builds the Song TV screen from two requests made in onCreateView. One asks for live TV channels,
 * and the other asks for song videos. livetvRecycler keeps the channels named "Top DJ TV" or "Song
 * TV" and lists them with playback on click. songsRecycler shows the song home lists in a second
 * list. Both handlers hide the shared loader and progress bar, so the first response hides them
 * even if the other has not arrived. Both also reassign the recyclerView field.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.BaseFragment;
import com.galsatix.otvdigital.network.ApiCallService;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.pojo.Songs;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class SongsTv extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private SliderView sliderView;
    /**
     * Holds the filtered channels. It is rebuilt on each LiveTv event and indexed by adapter
     * position in the click handler.
     */
    List<CommonPojo.Common> category;
    private LinearLayoutCompat ll_dots;
    private TextView[] dots;
    private ViewPager vp_slider;
    int page_position = 0;
    private ProgressBar progressBar;

    public SongsTv() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_songs_tv, container, false);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toolbar_song);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Song TV");

        // The loader is shown before the progress bar is looked up. The two steps are independent,
        // so their order does not matter.
        showLoader("Fetching Channels...");

        progressBar = view.findViewById(R.id.progressbar);

        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        // Both requests are sent one after the other, and neither result comes back here; each
        // arrives as its own event.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_SONGS_VIDEOS);

        return view;
    }


    @Subscribe
    public void livetvRecycler(final LiveTv livetv) {

        progressBar.setVisibility(View.GONE);
        hideLoader();
        // A new list on every event keeps a repeated LiveTv event from adding the same channels
        // twice.
        this.category = new ArrayList<>();
        for (int i = 0; i < livetv.getMsg().getChannelList().size(); i++) {
            Log.e("dta==111=> ", livetv.getMsg().getChannelList().get(i).getChannelName());

            // Either name is matched as a whole string, ignoring case. For example, "song tv" and
            // "TOP DJ TV" are kept, but "Songs TV" is not.
            if (livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Top DJ TV") || livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Song TV")) {
                // This local variable shadows the field, so the list is reached through
                // this.category.
                CommonPojo.Common category = new CommonPojo.Common();
                Log.e("dta==222=> ", livetv.getMsg().getChannelList().get(i).getChannelName());
                // Copies the name, baseline, logo, id and URL of the matched channel into a new
                // Common object.
                category.setChannelName(livetv.getMsg().getChannelList().get(i).getChannelName());
                category.setChannelBaseLine(livetv.getMsg().getChannelList().get(i).getChannelBaseLine());
                category.setChannelLogo(livetv.getMsg().getChannelList().get(i).getChannelLogo());
                category.setChannelId(livetv.getMsg().getChannelList().get(i).getChannelId());
                category.setUrl(livetv.getMsg().getChannelList().get(i).getUrl());
                this.category.add(category);

            }

        }
        recyclerView = view.findViewById(R.id.songs);
        recyclerView.setHasFixedSize(true);

        // The adapter is given the list that the click handler indexes, so a click position
        // selects the drawn channel.
        CommonAdapter adapter = new CommonAdapter(getActivity(), category, getFragmentManager());
        recyclerView.setAdapter(adapter);
        adapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View view, int adapterPos, String url) {
                // Only an exactly empty URL shows the alert; any other URL is passed to
                // VideoPlayer as "videoUrl".
                if (category.get(adapterPos).getUrl().equalsIgnoreCase("")) {
                    showAlert();
                } else {
                    Intent intent = new Intent(getActivity(), VideoPlayer.class);
                    intent.putExtra("videoUrl", category.get(adapterPos).getUrl());
                    getActivity().startActivity(intent);
                }
            }
        });

    }


    @Subscribe
    public void songsRecycler(Songs songs) {

        progressBar.setVisibility(View.GONE);
        hideLoader();

        // Reassigns the shared recyclerView field to the songs list.
        recyclerView = view.findViewById(R.id.songs_recyclerview);
        recyclerView.setHasFixedSize(true);
        // No click listener is set on this adapter here.
        AdapterLiveTv adapterLiveTv = new AdapterLiveTv(getActivity(), songs.getMsg().getHomeLists());
        recyclerView.setAdapter(adapterLiveTv);

    }

}
