/*
 * Shows one image page per list entry in a ViewPager, loading each entry into the page's image
 * view with Glide. The pager sizes itself with getCount, builds and attaches a page in
 * instantiateItem and detaches it in destroyItem. The page view itself serves as the page's key
 * object.
 */
package com.galsatix.otvdigital.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {
    /**
     * Each element is handed unchanged to Glide's load call, so it can be any model Glide accepts,
     * such as a URL string.
     */
    ArrayList image_arraylist;
    Activity activity;
    private Context context;
    private LayoutInflater layoutInflater;
    private FragmentManager fragmentManager;
    private ProductClickListener productClickListener;

    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    public SliderPagerAdapter(Context context, ArrayList image_arraylist) {
        this.context = context;
        this.image_arraylist = image_arraylist;
    }

    @Override
    public int getCount() {
        return image_arraylist.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a page matches its key only
        // by reference.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, so the view can be added to the container by hand below and
        // then returned as the key.
        View view = layoutInflater.inflate(R.layout.layout_slider, container, false);
        AppCompatImageView imgLogo = view.findViewById(R.id.im_slider);
        Glide.with(context.getApplicationContext()).load(image_arraylist.get(position)).into(imgLogo);
        container.addView(view);
        return view;


    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so this cast holds.
        container.removeView((View) object);
    }
}
