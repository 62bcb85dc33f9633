/*
 * Builds the News TV screen from two independent requests. onCreateView fires a live TV request
 * and a news videos request under one loader. livetvRecycler keeps only the channels named "France
 * 24" and shows them in the news list with playback on click. newsRecycler shows the news home
 * lists in a second list. The handler that runs first hides the loader, so the other list can
 * still be empty at that point. Both handlers reassign the shared recyclerView field.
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
import com.galsatix.otvdigital.pojo.News;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class NewstvFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private SliderView sliderView;
    /**
     * Holds the filtered channels. It is rebuilt on each LiveTv event, and the click handler
     * indexes it by adapter position.
     */
    List<CommonPojo.Common> category;
    private LinearLayoutCompat ll_dots;
    private TextView[] dots;
    private ViewPager vp_slider;
    int page_position = 0;
    ProgressBar progressBar;

    public NewstvFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_newstv, container, false);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toolbar_news);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" News TV");
        progressBar = view.findViewById(R.id.progressbar);

        // A single loader covers both requests, and either event handler hides it.
        showLoader("Fetching Channels...");
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_NEWS_VIDEOS);


        return view;
    }

    @Subscribe
    public void livetvRecycler(final LiveTv livetv) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        // Starting from a new list on every event stops a repeated LiveTv event from adding
        // duplicates.
        this.category = new ArrayList<>();
        for (int i = 0; i < livetv.getMsg().getChannelList().size(); i++) {
            Log.e("dta==111=> ", livetv.getMsg().getChannelList().get(i).getChannelName());
            // The match is on the whole name, ignoring case. For example, from "france 24",
            // "FRANCE 24" and "France 24 HD" only the first two are kept.
            if (livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("France 24")) {
                // This local variable shadows the field, which is why the list is written as
                // this.category.
                CommonPojo.Common category=new CommonPojo.Common();
                Log.e("dta==222=> ", livetv.getMsg().getChannelList().get(i).getChannelName());
                // Five fields are copied from the channel entry into a new Common object: name,
                // baseline, logo, id and URL.
                category.setChannelName(livetv.getMsg().getChannelList().get(i).getChannelName());
                category.setChannelBaseLine(livetv.getMsg().getChannelList().get(i).getChannelBaseLine());
                category.setChannelLogo(livetv.getMsg().getChannelList().get(i).getChannelLogo());
                category.setChannelId(livetv.getMsg().getChannelList().get(i).getChannelId());
                category.setUrl(livetv.getMsg().getChannelList().get(i).getUrl());
                this.category.add(category);
            }


        }
        recyclerView =view.findViewById(R.id.news);
        recyclerView.setHasFixedSize(true);

        // The adapter gets the same list that the click handler indexes, so positions line up.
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
    public void newsRecycler(final News news) {

        progressBar.setVisibility(View.GONE);
        hideLoader();
        // From here on, the recyclerView field refers to the news videos list, not the channel
        // list.
        recyclerView = view.findViewById(R.id.news_recycler);
        recyclerView.setHasFixedSize(true);


        // No click listener is attached to this adapter here.
        AdapterLiveTv adapter = new AdapterLiveTv(getActivity(), news.getMsg().getHomeLists());
        recyclerView.setAdapter(adapter);

    }

}
