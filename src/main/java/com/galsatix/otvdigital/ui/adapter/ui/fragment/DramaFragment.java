/*
 * Shows the Drama screen: it sets the action bar logo and title, shows a loader and requests both
 * the live channel list and the drama videos through ApiCallService. The results arrive as
 * EventBus events. dramaRecycler binds the drama home lists unfiltered, while init keeps only live
 * channels named Gossip, Travel TV, Christian Rock or Fashion TV and binds them to a clickable
 * list. Both handlers hide the loader, but only dramaRecycler hides the progress bar, so the bar
 * stays visible until the drama response arrives. Tapping a channel opens VideoPlayer with its
 * address, or shows an alert when the address is empty.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import android.content.Context;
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
import com.galsatix.otvdigital.pojo.Drama;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class DramaFragment extends BaseFragment
{

    /**
     * Log tag used by onCreateView.
     */
    private String TAG = "DramaFragment";
    private View view;
    private Context mContext;
    int page_position = 0;
    private TextView[] dots;
    private ViewPager vp_slider;
    private LinearLayoutCompat ll_dots;
    RecyclerView recyclerView;
    private ProgressBar progressBar;
    private SliderView sliderView;
    /**
     * Filled by init on each LiveTv event and read by its click listener at tap time.
     */
    List<CommonPojo.Common> category;

    /**
     * Inside dramaRecycler, the parameter also named drama shadows this field.
     */
    LiveTv drama = new LiveTv();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_drama, container, false);
        // Throws NullPointerException when the fragment is detached or the host has no support
        // action bar; the cast requires an AppCompatActivity host.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toobar_drama);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle( "Drama");
        Log.d(TAG, "onCreateView:  Drama Fragment");
        ll_dots = view.findViewById(R.id.ll_dots);
        vp_slider = view.findViewById(R.id.vp_slider);
        showLoader("Fetching Channels...");
        progressBar = view.findViewById(R.id.progressbar);
        // These are two independent requests, and their events can be handled in any order because
        // each handler binds its own RecyclerView.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_DRAMA_VIDEOS);
        return view;
    }

    @Subscribe
    public void dramaRecycler(Drama drama) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        recyclerView = view.findViewById(R.id.recyclerview_drama);
        recyclerView.setHasFixedSize(true);
        // Binds the response's home lists as they are, with no name filter.
        AdapterLiveTv adapterLiveTv = new AdapterLiveTv(getActivity(), drama.getMsg().getHomeLists());
        recyclerView.setAdapter(adapterLiveTv);
    }

    @Subscribe
    public void init(LiveTv liveList) {
        // Hides only the loader; the progress bar is left for dramaRecycler to hide.
        hideLoader();
        category = new ArrayList<>();
        for (int i = 0; i < liveList.getMsg().getChannelList().size(); i++) {
            Log.e("data==111=> ", liveList.getMsg().getChannelList().get(i).getChannelName());
            // Each test is a case-insensitive whole-name match, so "FASHION TV" is kept but
            // "Fashion TV Live" is not. Matched channels keep the order they have in the response.
            if (liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Gossip") ||
                    liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Travel TV")||
                    liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Christian Rock")||
                    liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Fashion TV")){
                CommonPojo.Common common = new CommonPojo.Common();
                Log.e("dta==222=> ", liveList.getMsg().getChannelList().get(i).getChannelName());
                common.setChannelName(liveList.getMsg().getChannelList().get(i).getChannelName());
                common.setChannelBaseLine(liveList.getMsg().getChannelList().get(i).getChannelBaseLine());
                common.setChannelLogo(liveList.getMsg().getChannelList().get(i).getChannelLogo());
                common.setChannelId(liveList.getMsg().getChannelList().get(i).getChannelId());
                common.setUrl(liveList.getMsg().getChannelList().get(i).getUrl());
                category.add(common);
            }
        }

        // Unlike the drama list, this RecyclerView is not marked fixed-size.
        recyclerView = view.findViewById(R.id.drama);
        CommonAdapter commonAdapter = new CommonAdapter(getActivity(), category, getFragmentManager());
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View v, int pos, String url) {
                // An empty address shows an alert. The callback's url argument is ignored in
                // favour of category at pos.
                if (category.get(pos).getUrl().equalsIgnoreCase("")){
                    showAlert();
                }else {
                    Intent intent = new Intent(getActivity(), VideoPlayer.class);
                    intent.putExtra("videoUrl", category.get(pos).getUrl());
                    getActivity().startActivity(intent);
                }
            }
        });
    }


}
