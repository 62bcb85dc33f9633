/*
 * Shows the full channel list for the Live TV screen and opens a player for the tapped channel.
 * onCreateView inflates the layout, sets the action bar logo and title, shows a loader and asks
 * ApiCallService for live TV data. The reply arrives later as a LiveTv event in liveTv. liveTv
 * hides the loaders and binds a HomeAdapter. A tapped channel with an empty URL shows an alert;
 * any other channel goes to VideoPlayer with its URL in the "videoUrl" extra.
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
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.HomeAdapter;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class LiveTvFragment extends BaseFragment {

    private String TAG = "LiveTvFragment";
    /**
     * Kept so that liveTv can find the recycler view later; onCreateView must have set it before a
     * LiveTv event arrives.
     */
    private View view;
    private ProgressBar progressBar;

    public LiveTvFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_live_tv, container, false);
        // Each requireNonNull throws a NullPointerException at once if the fragment has no
        // activity or the activity has no support action bar. The cast assumes an
        // AppCompatActivity host.
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.ic_toolbar_live_tv);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setTitle(" Live TV");
        progressBar = view.findViewById(R.id.progressbar);
        showLoader("Fetching Channels...");

        // The call returns nothing here; the channel data comes back only through liveTv.
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);

        return view;

    }

    /**
     * Runs for every LiveTv event, and each run builds a new adapter that replaces the previous
     * one.
     */
    @Subscribe
    public void liveTv(final LiveTv list) {

        progressBar.setVisibility(View.GONE);
        hideLoader();
        RecyclerView recyclerView = view.findViewById(R.id.live_tv_recyclerview);
        recyclerView.setHasFixedSize(true);

        // The adapter and the click handler read the same channel list, so a click position
        // indexes the entry that was drawn.
        HomeAdapter homeAdapter = new HomeAdapter(getContext(), list.getMsg().getChannelList(), getFragmentManager());
        recyclerView.setAdapter(homeAdapter);
        homeAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View view, final int position, String url) {
                Log.e(TAG, "getUrl: " + list.getMsg().getChannelList().get(position).getUrl());
                // Only an exactly empty URL shows the alert.
                if (list.getMsg().getChannelList().get(position).getUrl().equalsIgnoreCase("")) {
                    showAlert();
                } else {

                    Intent intent = new Intent(getActivity(), VideoPlayer.class);
                    intent.putExtra("videoUrl", list.getMsg().getChannelList().get(position).getUrl());
                    Log.d("TAG", "onClick: home adapter2 " + list.getMsg().getChannelList().get(position).getUrl());
                    getActivity().startActivity(intent);
                }

            }
        });

    }

}
