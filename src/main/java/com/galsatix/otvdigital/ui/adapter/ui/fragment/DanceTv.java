/*
 * Shows the Dance TV screen. After inflating its layout and setting the action bar logo and title,
 * it shows a loader and fires two ApiCallService requests: one for the live channel list and one
 * for dance videos. The results come back as EventBus events, handled by the two @Subscribe
 * methods. Each handler hides both the progress bar and the loader, so whichever event arrives
 * first clears them. The live-channel handler keeps only channels named Dance TV, copies them into
 * category and binds a clickable list; the video handler binds its list straight from the
 * response.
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
import com.galsatix.otvdigital.pojo.Dance;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class DanceTv extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
    /**
     * Rebuilt on every LiveTv event. The click listener reads this field at tap time, so pos
     * indexes the list built by the latest event.
     */
    List<CommonPojo.Common> category;
    private TextView[] dots;
    private ProgressBar progressBar;
    private LinearLayoutCompat ll_dots;
    private ViewPager vp_slider;
    int page_position = 0;
    private SliderView sliderView;

    public DanceTv() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dance_tv, container, false);
        // Each requireNonNull throws NullPointerException if the fragment has no activity or the
        // activity has no support action bar. The cast also requires the host to be an
        // AppCompatActivity.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toolbar_dance);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Dance TV");
        progressBar = view.findViewById(R.id.progressbar);
        ll_dots = view.findViewById(R.id.ll_dots);
        vp_slider = view.findViewById(R.id.vp_slider);
        showLoader("Fetching Channels...");
        // The two responses may arrive in either order, because each one is routed by its event
        // type to livetvRecycler or danceRecyclerview.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_DANCE_VIDEOS);
        return view;
    }

    @Subscribe
    public void livetvRecycler(LiveTv liveList) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        category = new ArrayList<>();
        for (int i = 0; i < liveList.getMsg().getChannelList().size(); i++) {
            Log.e("dta==111=> ", liveList.getMsg().getChannelList().get(i).getChannelName());
            // This is a case-insensitive whole-name match, so "dance tv" passes but "Dance TV HD"
            // does not.
            if (liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Dance TV")) {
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
        // The recyclerView field is reassigned here and in danceRecyclerview, so it ends up
        // holding whichever list was bound last.
        recyclerView = view.findViewById(R.id.dance);
        recyclerView.setHasFixedSize(true);
        CommonAdapter commonAdapter = new CommonAdapter(getActivity(), category, getFragmentManager());
        recyclerView.setAdapter(commonAdapter);

        commonAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View v, int pos, String url) {
                // The callback's url argument is not read; the address comes from category at pos.
                // An empty string shows an alert instead of opening the player.
                if (category.get(pos).getUrl().equalsIgnoreCase("")){
                    showAlert();
                }else {
                    Intent intent = new Intent(getActivity(), VideoPlayer.class);
                    // VideoPlayer receives the stream address under the extra key videoUrl.
                    intent.putExtra("videoUrl", category.get(pos).getUrl());
                    getActivity().startActivity(intent);
                }
            }
        });

    }

    @Subscribe
    public void danceRecyclerview(Dance d) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        recyclerView = view.findViewById(R.id.dance_recycler);
        recyclerView.setHasFixedSize(true);
        // Binds the response's home lists as they are, with no name filter.
        AdapterLiveTv adapterDance = new AdapterLiveTv(getActivity(), d.getMsg().getHomeLists());
        recyclerView.setAdapter(adapterDance);
    }


}
