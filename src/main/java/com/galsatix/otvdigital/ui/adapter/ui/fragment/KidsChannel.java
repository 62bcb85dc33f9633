/*
 * Shows the Kids screen: it sets the action bar logo and title, shows a loader and requests both
 * the live channel list and the kids videos. The LiveTv event handler keeps only channels named
 * Cartoon TV or Cartoon TV Classics, copies them into category and binds a clickable list. A tap
 * opens VideoPlayer, or shows an alert for an empty address. The Kids event handler binds the kids
 * home lists unfiltered. Both handlers hide the progress bar, but only the LiveTv handler hides
 * the loader.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.BaseFragment;
import com.galsatix.otvdigital.network.ApiCallService;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.pojo.Kids;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.AdapterLiveTv;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class KidsChannel extends BaseFragment {
    private View view;
    private RecyclerView recyclerView;
  private ProgressBar progressBar;

    /**
     * Replaced on each LiveTv event and read by the click listener at tap time.
     */
    List<CommonPojo.Common> category;

    public KidsChannel() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kids_channel, container, false);
        // Throws NullPointerException if the fragment is detached or the host has no support
        // action bar; requires an AppCompatActivity host.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_kids_tv);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Kids");
        showLoader("Fetching Channels...");
        progressBar = view.findViewById(R.id.progressbar);
        // Each response is dispatched by event type to its own handler, so arrival order does not
        // matter.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_KIDS_VIDEOS);
        return view;
    }

    @Subscribe
    public void livetvRecycler(LiveTv liveList) {
        progressBar.setVisibility(View.GONE);
        hideLoader();
        category = new ArrayList<>();
        for (int i = 0; i < liveList.getMsg().getChannelList().size(); i++) {
            Log.e("dta==111=> ", liveList.getMsg().getChannelList().get(i).getChannelName());
            // Whole-name matches that ignore case. "Cartoon TV Classics" needs its own test
            // because equalsIgnoreCase does not match prefixes.
            if (liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Cartoon TV")
                    || liveList.getMsg().getChannelList().get(i).getChannelName().equalsIgnoreCase("Cartoon TV Classics")) {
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

        recyclerView = view.findViewById(R.id.kids);
        recyclerView.setHasFixedSize(true);
        // The adapter receives the category list, and the click listener looks up pos in that same
        // field.
        CommonAdapter commonAdapter = new CommonAdapter(getContext(), category, getFragmentManager());
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View v, int pos, String url) {
                // The callback's url argument is not read. An empty address from category at pos
                // shows an alert instead of opening the player.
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

    @Subscribe
    public void kidsRecyclerview(Kids k) {
        // Leaves the loader to livetvRecycler, the only handler here that hides it.
        progressBar.setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.kids_recyclerview);
        recyclerView.setHasFixedSize(true);
        AdapterLiveTv adapterKids = new AdapterLiveTv(getActivity(), k.getMsg().getHomeLists());
        recyclerView.setAdapter(adapterKids);
    }


}
