/*
 * Builds a comedy screen from two network responses: the live channel list, filtered to one
 * channel name, and a home list passed straight to an adapter. onCreateView sets the action bar
 * logo and title, shows a loader and starts both requests. Each @Subscribe handler then fills its
 * own RecyclerView in the inflated view and hides the loader, so the first event to arrive
 * dismisses it. Taps on a filtered channel either show an alert or open the video player.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.galsatix.otvdigital.pojo.Comedy;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class ComedyFragment extends BaseFragment {
    private View view;
    /**
     * Filtered channels. This list is rebuilt on every LiveTv event and shared by reference with
     * the adapter built in the same handler.
     */
    List<CommonPojo.Common> category;
    private SliderView sliderView;
    private RecyclerView recyclerView;
    private ViewPager vp_slider;
    private LinearLayoutCompat ll_dots;
    private TextView[] dots;
    int page_position = 0;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_comedy, container, false);
        // Throws immediately if the fragment has no activity or the host has no support action
        // bar. The cast requires an AppCompatActivity host.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toolbar_comedy);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Comedy");

        progressBar = view.findViewById(R.id.progressbar);
        showLoader("Fetching Channels...");
        // Both requests start together. Results come back through the LiveTv and Comedy handlers
        // below, in no fixed order.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(),ApiCallService.Action.ACTION_COMEDY_VIDEOS);

        return view;
    }

    /**
     * EventBus handler, run on the posting thread since no thread mode is given. It depends on
     * view having been inflated in onCreateView.
     */
    @Subscribe
    public void init(LiveTv liveTv) {
        hideLoader();
        category = new ArrayList<>();
        for (int i = 0; i < liveTv.getMsg().getChannelList().size(); i++) {
            // Case-insensitive whole-name match: "joke tv" is kept, but "Joke TV 2" is dropped. If
            // nothing matches, the list stays empty and the RecyclerView shows no rows.
            if (liveTv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Joke TV")) {
            CommonPojo.Common common=new CommonPojo.Common();

                    common.setChannelName(liveTv.getMsg().getChannelList().get(i).getChannelName());
                    common.setChannelBaseLine(liveTv.getMsg().getChannelList().get(i).getChannelBaseLine());
                    common.setChannelLogo(liveTv.getMsg().getChannelList().get(i).getChannelLogo());
                    common.setChannelId(liveTv.getMsg().getChannelList().get(i).getChannelId());
                    common.setUrl(liveTv.getMsg().getChannelList().get(i).getUrl());
                    category.add(common);
                }


            }

        recyclerView = view.findViewById(R.id.comedy);
        recyclerView.setHasFixedSize(true);
        // Uses getContext here, and the adapter hands it to Glide for image loads.
        CommonAdapter section = new CommonAdapter(getContext(), category, getFragmentManager());
        recyclerView.setAdapter(section);

        section.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View view, int position, String url) {
                // Reads the URL by position from category, not from the url argument. An empty
                // string shows the alert, and anything else, even whitespace, starts the player.
                if (category.get(position).getUrl().equalsIgnoreCase("")) {
                    showAlert();
                } else {
                    Intent play = new Intent(getActivity(), VideoPlayer.class);
                    play.putExtra("videoUrl", category.get(position).getUrl());
                    getActivity().startActivity(play);
                }

            }
        });

    }


    /**
     * Fills a separate RecyclerView from the Comedy home list. It also hides the inline progress
     * bar, which the LiveTv handler leaves as is.
     */
    @Subscribe
    public void initComedy(Comedy comedy) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        recyclerView = view.findViewById(R.id.comedy_recycler);
        recyclerView.setHasFixedSize(true);

        AdapterLiveTv adapterLiveTv = new AdapterLiveTv(getContext(), comedy.getMsg().getHomeLists());
        recyclerView.setAdapter(adapterLiveTv);

    }

}
