/*
 * Builds ViewPager pages for a list of channel entries. Each page shows a banner image, the
 * channel name and the base line, and reports taps through a ProductClickListener. instantiateItem
 * inflates a page, picks its banner from a fixed chain of channel-id tests, fills the two text
 * views and attaches a click handler. destroyItem detaches the page again. setProductClickListener
 * has to be called before the user taps a banner whose entry has a URL, because the handler calls
 * the listener directly.
 */
package com.galsatix.otvdigital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.List;

public class SliderView extends PagerAdapter {
    /**
     * getCount reports this list's size, and every page indexes it by position.
     */
    List<CommonPojo.Common> image_arraylist;
    private Context context;
    private LayoutInflater layoutInflater;
    private FragmentManager fragmentManager;
    /**
     * Both text view fields are reassigned on each instantiateItem call, so once several pages are
     * built they refer to the last page built, not the one on screen.
     */
    private AppCompatTextView categoryName, channelName;
    /**
     * These fields are also overwritten per page; the click handler below relies on the captured
     * position, not on these fields.
     */
    private AppCompatImageView imgLogo, playIcon;
    private ProductClickListener productClickListener;


    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    /**
     * The activity is kept as the Context used both to get the inflater and to start Glide loads.
     */
    public SliderView(FragmentActivity context, List<CommonPojo.Common> image_arraylist, FragmentManager fragmentManager) {
        this.context = context;
        this.image_arraylist = image_arraylist;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so it can be filled first, then added to the container and
        // returned as the page key.
        View view = layoutInflater.inflate(R.layout.slide_view, container, false);
        imgLogo = view.findViewById(R.id.img);
        playIcon = view.findViewById(R.id.play);
        channelName = view.findViewById(R.id.channel_name);
        categoryName = view.findViewById(R.id.category);
        // The tests run top to bottom and stop at the first match, so an entry gets at most one
        // banner. If no test matches, nothing is loaded and the image view keeps whatever the
        // layout gives it.
        if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("159")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Gossip1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("219")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Gossip2.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("396")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Christian-Rock1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("498")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Travel-TV2.jpg").into(imgLogo);
        } else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("242")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Fashion-TV1.jpg").into(imgLogo);
        } else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("198")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Joke-TV1.jpg").into(imgLogo);
        } else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("542")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/France241.jpg").into(imgLogo);
        } else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("451")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Fight-TV1.jpg").into(imgLogo);
        } else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("443")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Gaming-TV1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("688")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Xtrem-Sports1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("149")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Fitness-TV1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("734")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Boolywood.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelName().equalsIgnoreCase("Series Zone")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Series-Zone-african1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("525")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/One-TV1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("724")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Cartoon-TV-Classics1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("407")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Cartoon-TV1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("193")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Cooking-TV1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("165")){
            // Unlike the other loads, this one shows the gossip drawable until the image arrives
            // and turns off Glide's animation, so the image replaces the placeholder immediately.
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Top-DJ-TV1.jpg").placeholder(R.drawable.gossip).dontAnimate().into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("495")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Song-TV1.jpg").into(imgLogo);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("199")){
            Glide.with(context.getApplicationContext()).load("http://203.0.113.10:8080/OTV/Dance-TV1.jpg").into(imgLogo);
        }

        // The view found by the category id shows the channel name, and the view found by
        // channel_name shows the base line.
        categoryName.setText(image_arraylist.get(position).getChannelName());
        channelName.setText(image_arraylist.get(position).getChannelBaseLine());
        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the final parameter captured by this handler, so a tap always refers
                // to this page's entry. If the entry's URL is null, the tap does nothing.
                if (image_arraylist.get(position).getUrl() != null) {
                    // Passes the tapped view, the page index and the entry's URL to the listener.
                    productClickListener.getUrl(v,position,image_arraylist.get(position).getUrl());
                }
            }
        });
        // PagerAdapter requires the page to be added to the container here. The returned view is
        // the key that destroyItem later removes.
        container.addView(view);
        return view;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so removing it detaches exactly that
        // page.
        container.removeView((View) object);
    }
}
