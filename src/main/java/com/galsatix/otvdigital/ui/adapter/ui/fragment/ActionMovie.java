/*
 * Builds a movies screen from two network responses: live channels filtered down to three names,
 * and a home list handed straight to an adapter. onCreateView inflates the layout, sets the action
 * bar logo and title, shows a loader and starts both requests. Two @Subscribe handlers then fill
 * two separate RecyclerViews inside the inflated view. Each handler dismisses the loader on its
 * own, so whichever event arrives first hides it. The filtered channels stay in category, which
 * the adapter and the click listener both index by the same position.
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
import com.galsatix.otvdigital.pojo.ActionMovies;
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

public class ActionMovie extends BaseFragment {
    private View view;
    /**
     * Filtered channels for the top list. Each LiveTv event replaces it together with a new
     * adapter. The click listener reads the field at tap time, so a position indexes the list
     * given to the current adapter.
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
        view = inflater.inflate(R.layout.fragment_action_movie, container, false);
        // Both requireNonNull calls throw at once if the fragment has no activity or the host has
        // no support action bar. The cast requires the host to be an AppCompatActivity.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_action_tv);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Movies");
        showLoader("Fetching Channels...");
        progressBar = view.findViewById(R.id.progressbar);



        // The two requests start back to back, and neither waits for the other. The handlers below
        // consume the LiveTv and ActionMovies events independently.
        ApiCallService.action(getActivity(),ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(),ApiCallService.Action.ACTION_ACTION_MOVIES);

        return view;
    }

    /**
     * EventBus handler. With no thread mode given, it runs on whichever thread posts the event. It
     * reads view, so onCreateView must have run first.
     */
    @Subscribe
    public void liveTv(LiveTv liveTv) {
        hideLoader();
        category = new ArrayList<>();
        for (int i = 0; i < liveTv.getMsg().getChannelList().size(); i++) {
            Log.e("dta==111=> ",liveTv.getMsg().getChannelList().get(i).getChannelName());
            // Whole-name, case-insensitive match: "bollywood tv" is kept, but "Bollywood TV HD" is
            // not. Kept channels stay in server order.
            if (liveTv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Series Zone")||liveTv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("One TV")||liveTv.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Bollywood TV")){
                CommonPojo.Common common=new CommonPojo.Common();
                Log.e("dta==222=> ",liveTv.getMsg().getChannelList().get(i).getChannelName());
                common.setChannelName(liveTv.getMsg().getChannelList().get(i).getChannelName());
                common.setChannelBaseLine(liveTv.getMsg().getChannelList().get(i).getChannelBaseLine());
                common.setChannelLogo(liveTv.getMsg().getChannelList().get(i).getChannelLogo());
                common.setChannelId(liveTv.getMsg().getChannelList().get(i).getChannelId());
                common.setUrl(liveTv.getMsg().getChannelList().get(i).getUrl());
                category.add(common);
            }


        }

            recyclerView = view.findViewById(R.id.action_movies);
            recyclerView.setHasFixedSize(true);
            // The adapter keeps this same list reference, so adapter position p is category.get(p)
            // in the listener below.
            CommonAdapter section=new CommonAdapter(getActivity(),category,getFragmentManager());
            recyclerView.setAdapter(section);

            section.setProductClickListener(new ProductClickListener() {
                @Override
                public void getUrl(View view, int position, String url) {
                    // Only an exactly empty URL shows the alert. A URL of one space is not equal
                    // to "", so it goes to the player under the videoUrl extra.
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
     * Handler for the home list. It binds a different RecyclerView id than liveTv, so the two
     * results fill separate lists whatever order they arrive in.
     */
    @Subscribe
    public void initRecyclerview(ActionMovies actionMovies) {
        // Hides the inline progress bar as well as the loader dialog.
        progressBar.setVisibility(View.GONE);
        hideLoader();
            recyclerView = view.findViewById(R.id.action_moview_recycler);
            recyclerView.setHasFixedSize(true);
            AdapterLiveTv adapterLiveTv = new AdapterLiveTv(getActivity(), actionMovies.getMsg().getHomeLists());
            recyclerView.setAdapter(adapterLiveTv);

    }
}
