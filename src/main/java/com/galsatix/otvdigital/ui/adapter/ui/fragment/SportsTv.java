/*
 * Builds the Sports TV screen from a live TV request and a sports videos request sent in
 * onCreateView. livetvRecycler keeps four named sports channels and lists them in a slider list
 * with playback on click. sportRecycler lays the sports home lists out in a two-column grid. Both
 * handlers call hideLoader, so the first response removes the loader. The category field is shared
 * between livetvRecycler and its click handler.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.BaseFragment;
import com.galsatix.otvdigital.network.ApiCallService;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.pojo.Sports;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class SportsTv extends BaseFragment {

    private String TAG = "SportsTv";
    private View view;
    private RecyclerView recyclerView;
    private SliderView sliderView;
    /**
     * Holds the filtered sports channels in the order they appear in the channel list. The click
     * handler indexes it by adapter position.
     */
    private List<CommonPojo.Common> category;
    private LinearLayoutCompat ll_dots;
    private TextView[] dots;
    private ViewPager vp_slider;
    int page_position = 0;
    private ProgressBar progressBar;

    public SportsTv() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_sports_tv, container, false);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toolbar_sports);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Sports TV");
        progressBar = view.findViewById(R.id.progressbar);
        ll_dots = view.findViewById(R.id.ll_dots);
        vp_slider = view.findViewById(R.id.vp_slider);

        showLoader("Fetching Channels...");

        // This call sits outside the try block, so an exception thrown here propagates out of
        // onCreateView.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        // Only the sports request is guarded: an exception it throws is logged, and the view is
        // still returned.
        try {
            ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_SPORTS_VIDEOS);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Subscribe
    public void livetvRecycler(final LiveTv livetv) {

        // Hides only the loader; this handler does not change the progress bar's visibility.
        hideLoader();
        // A new list on each event keeps a repeated LiveTv event from duplicating entries.
        this.category = new ArrayList<>();

        for (int i = 0; i < livetv.getMsg().getChannelList().size(); i++) {
            Log.e("dta==111=> ", livetv.getMsg().getChannelList().get(i).getChannelName());
            // Each of the four names is compared as a whole string, ignoring case. For example,
            // "fitness tv" is kept, but "Fitness TV HD" is not.
            if (livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Fight TV")
                    || livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Gaming TV")
                    || livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Xtrem Sports")
                    || livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Fitness TV")) {
                // This local variable shadows the field, so the list is written as this.category.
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
        // The filtered channels go to the slider list, which is separate from the grid that
        // sportRecycler fills.
        recyclerView = view.findViewById(R.id.sports_recycler_slider);
        recyclerView.setHasFixedSize(true);

        // The adapter gets the same list that the click handler reads, so positions match.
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
    public void sportRecycler(Sports sports) {

        hideLoader();
        // A local variable is used here, so the recyclerView field keeps pointing at the slider
        // list.
        RecyclerView sportsRecycler = view.findViewById(R.id.sports_recycler);
        sportsRecycler.setHasFixedSize(true);
        // Two columns per row: five sports lists, for example, fill three rows, with one cell left
        // empty in the last.
        sportsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // No click listener is attached to this adapter here.
        AdapterLiveTv adapterLiveTv = new AdapterLiveTv(getActivity(), sports.getMsg().getHomeLists());
        sportsRecycler.setAdapter(adapterLiveTv);

    }


}
