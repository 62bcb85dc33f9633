/*
 * Builds the home screen: an auto-advancing banner slider with a dot indicator, and a list of all
 * live channels. onCreateView must set up the slider in the order init, then addBottomDots(0),
 * then timmer, because both the dots and the timer read slider_image_list; it then requests the
 * live channel list. The timer shares page_position with its runnable and is cancelled in
 * onDestroyView. When the LiveTv event arrives, liveTvRecycler hides the loader and progress bar
 * and binds every channel, unfiltered, to HomeAdapter. A tap opens VideoPlayer, or shows an alert
 * when the address is empty.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.app.BaseFragment;
import com.galsatix.otvdigital.network.ApiCallService;
import com.galsatix.otvdigital.pojo.Drama;
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.ui.adapter.HomeAdapter;
import com.galsatix.otvdigital.ui.adapter.SliderPagerAdapter;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

@SuppressWarnings("ALL")
public class HomeFragment extends BaseFragment
{
    private String TAG = "HomeFragment";
    private View view;
    private Context mContext;
    /**
     * Index of the page the timer moved to last. Swipes by the user do not update it, so the next
     * tick advances from the timer's own count.
     */
    int page_position = 0;
    private TextView[] dots;
    private ViewPager vp_slider;
    private LinearLayoutCompat ll_dots;
    private LinearLayoutManager lm;
    SliderPagerAdapter sliderPagerAdapter;
    ArrayList<Integer> slider_image_list;
    private ProgressBar progressBar;
    List<Drama> list;
    /**
     * Created in timmer and cancelled in onDestroyView.
     */
    private Timer timer;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        Objects.requireNonNull(((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar()).setLogo(R.drawable.logo);
        showLoader("Fetching Channels...");
        vp_slider = view.findViewById(R.id.vp_slider);
        ll_dots = view.findViewById(R.id.ll_dots);
        progressBar = view.findViewById(R.id.progressbar);
        // Stored as the Context for the slider adapter, the dots and the channel adapter.
        mContext = getContext();
        init();
        // Draws the indicator with page 0 highlighted before any page change event has fired.
        addBottomDots(0);
        timmer();
        ApiCallService.action(getActivity(), ApiCallService.Action.ACTION_LIVE_TV);
        return view;
    }

    // Advances the banner slider on the main thread every five seconds
    private void timmer()
    {
        // Created on the thread running onCreateView, so posted work runs there. TimerTask.run
        // executes on the Timer's own thread and must not touch views directly.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Counts up by one per tick and wraps to zero once page_position reaches the last
                // page.
                if (page_position == slider_image_list.size() - 1){
                    page_position = 0;
                }else {
                    page_position = page_position +1;
                }
                // With four banners the timer shows pages 1, 2, 3, 0, 1 and so on. The smooth
                // scroll fires onPageSelected, which redraws the dots.
                vp_slider.setCurrentItem(page_position, true);
            }
        };
        // First tick after 100 ms, then one every 5000 ms, until the view is destroyed.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 100, 5000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the timer thread keeps posting slider updates after the view is gone.
        timer.cancel();
    }

    private void init() {
        // Four entries alternating two drawables. The list's size sets both the page count and the
        // number of dots.
        slider_image_list = new ArrayList<>();
        slider_image_list.add(R.drawable.banner_one);
        slider_image_list.add(R.drawable.banner_two);
        slider_image_list.add(R.drawable.banner_one);
        slider_image_list.add(R.drawable.banner_two);
        sliderPagerAdapter = new SliderPagerAdapter(mContext, slider_image_list);
        vp_slider.setAdapter(sliderPagerAdapter);
        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Called for timer moves and manual swipes alike, keeping the highlighted dot on
                // the visible page.
                addBottomDots(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds the whole indicator on each call: clears ll_dots, adds one white bullet TextView
     * per banner, then recolours the one at currentPage. currentPage must be below the list size;
     * the length check avoids indexing an empty array.
     */
    private void addBottomDots(int currentPage) {

        dots = new TextView[slider_image_list.size()];
        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(mContext);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#ffffff"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[currentPage].setTextColor(Color.parseColor("#FF0039"));
        }
    }

    @Subscribe
    public void liveTvRecycler(LiveTv liveList) {

        progressBar.setVisibility(View.GONE);
        hideLoader();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview_drama);
        recyclerView.setHasFixedSize(true);
        // Passes the full channel list, so pos in the listener indexes liveList directly.
        HomeAdapter homeAdapter = new HomeAdapter(mContext, liveList.getMsg().getChannelList(), getFragmentManager());
        recyclerView.setAdapter(homeAdapter);
        homeAdapter.setProductClickListener(new ProductClickListener() {
            @Override
            public void getUrl(View v, int pos, String url) {
                Log.e(TAG, "getUrl: " + liveList.getMsg().getChannelList().get(pos).getUrl());
                // An empty address shows an alert instead of launching the player.
                if (liveList.getMsg().getChannelList().get(pos).getUrl().equalsIgnoreCase("")) {
                    showAlert();
                } else {
                    Intent intent = new Intent(mContext, VideoPlayer.class);
                    intent.putExtra("videoUrl", liveList.getMsg().getChannelList().get(pos).getUrl());
                    Log.d("TAG", "onClick: home adapter2 " + liveList.getMsg().getChannelList().get(pos).getUrl());
                    mContext.startActivity(intent);
                }
            }
        });



    }


}
