/*
 * Builds a cooking screen from two network responses: the live channel list, filtered to a single
 * channel name, and a home list given directly to an adapter. onCreateView sets the action bar
 * logo and title, shows a loader and starts both requests. Each @Subscribe handler hides the
 * progress bar and the loader, then fills its own RecyclerView found in the inflated view. Tapping
 * a channel image opens the video player with that channel's URL, or shows an alert when the URL
 * is empty.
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
import com.galsatix.otvdigital.pojo.Cooking;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.SliderView;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class CookingTv extends BaseFragment {
    private View view;
    private SliderView sliderView;

    private ViewPager vp_slider;
    private LinearLayoutCompat ll_dots;
    private TextView[] dots;
    int page_position = 0;
    /**
     * Filtered channels. It is rebuilt on every LiveTv event and shared by reference with the
     * adapter created in the same handler, so the listener's position lookups match the rows
     * shown.
     */
    List<CommonPojo.Common> category;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_cooking_tv, container, false);
        // Looked up here so both handlers can hide it, whichever event arrives first.
        progressBar=view.findViewById(R.id.progressbar);
        // Throws at once if the fragment has no activity or the host has no support action bar.
        // The cast requires an AppCompatActivity host.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_cooking_tv);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Cooking");
        ll_dots = view.findViewById(R.id.ll_dots);
        vp_slider = view.findViewById(R.id.vp_slider);

        showLoader("Fetching Channels...");
        // The two requests start back to back. Their results arrive through the LiveTv and Cooking
        // handlers below, in no fixed order.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(),ApiCallService.Action.ACTION_COOKING_VIDEOS);
        return view;
    }

    /**
     * EventBus handler, run on the posting thread because no thread mode is given. It needs view
     * from onCreateView, so it must not run before the view is inflated.
     */
    @Subscribe
    public void livetvRecycler(LiveTv livetv) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        category = new ArrayList<>();
        for (int i = 0; i < livetv.getMsg().getChannelList().size(); i++) {

            Log.e("dta==111=> ", livetv.getMsg().getChannelList().get(i).getChannelName());
            // Whole-name, case-insensitive match: "COOKING TV" is kept, but "Cooking TV Live" is
            // not. With no match, the list is empty and the RecyclerView stays blank.
            if (livetv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Cooking TV")) {
                CommonPojo.Common common = new CommonPojo.Common();
                Log.e("dta==222=> ", livetv.getMsg().getChannelList().get(i).getChannelName());
                common.setChannelName(livetv.getMsg().getChannelList().get(i).getChannelName());
                common.setChannelBaseLine(livetv.getMsg().getChannelList().get(i).getChannelBaseLine());
                common.setChannelLogo(livetv.getMsg().getChannelList().get(i).getChannelLogo());
                common.setChannelId(livetv.getMsg().getChannelList().get(i).getChannelId());
                common.setUrl(livetv.getMsg().getChannelList().get(i).getUrl());
                category.add(common);
            }

        }

        // Looked up again on each event, so a second LiveTv event replaces the adapter on the same
        // RecyclerView instead of adding rows.
        RecyclerView recyclerView = view.findViewById(R.id.cooking);
        recyclerView.setHasFixedSize(true);
        CommonAdapter section = new CommonAdapter(getActivity(), category, getFragmentManager());
        recyclerView.setAdapter(section);

        section.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View view, int position, String url) {
                // Uses the URL stored in category at that position. Only an exactly empty string
                // shows the alert, and any other value, including a single space, goes to the
                // player as the videoUrl extra.
                if (category.get(position).getUrl().equalsIgnoreCase("")){
                    showAlert();
                }else {
                    Intent play=new Intent(getActivity(), VideoPlayer.class);
                    play.putExtra("videoUrl",category.get(position).getUrl());
                    getActivity().startActivity(play);
                }

            }
        });

    }

    /**
     * Binds the Cooking home list to a separate RecyclerView, so it never replaces the filtered
     * channel list above.
     */
    @Subscribe
    public void cookingRecycler(Cooking cooking) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        RecyclerView recyclerView = view.findViewById(R.id.cooking_recyclerview);
        recyclerView.setHasFixedSize(true);
        AdapterLiveTv adapterLiveTv = new AdapterLiveTv(getActivity(),cooking.getMsg().getHomeLists());
        recyclerView.setAdapter(adapterLiveTv);
    }


}
