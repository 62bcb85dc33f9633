/*
 * Binds a list of channel records to rows that show a banner image, the channel name and its
 * baseline text. Image taps are reported to a listener set by the owning screen. onBindViewHolder
 * picks the banner through a fixed chain of comparisons, mostly on channel id strings and once on
 * the channel name, and each match loads a fixed image through Glide. Rows with no match have
 * their image cleared. The list passed to the constructor is kept by reference, so the caller and
 * the adapter index the same items.
 */
package com.galsatix.otvdigital.ui.adapter.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.List;

public class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.Holder> {
    private Context mContext;
    private FragmentManager fragmentManager;
    private ProductClickListener productClickListener;

    List<CommonPojo> list;

    /**
     * Rows to show. getItemCount returns its size, and every bind reads the item at the bound
     * position.
     */
    List<CommonPojo.Common> image_arraylist;
    /**
     * Stores the caller's list reference without copying it, so items the caller changes are what
     * later binds read.
     */
    public CommonAdapter(Context mContext, List<CommonPojo.Common> image_arraylist,FragmentManager fragmentManager) {
        this.mContext = mContext;

        this.image_arraylist = image_arraylist;
        this.fragmentManager=fragmentManager;

    }


    /**
     * Must be set before any image is tapped, because the click handler calls it without checking.
     */
    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    @NonNull
    @Override
    public CommonAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates slide_view, whatever the viewType is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slide_view, parent, false);
        return new CommonAdapter.Holder(itemView);

    }

    /**
     * Runs for each row as it scrolls into view. For digit strings, equalsIgnoreCase acts like
     * equals, so an id of "0159" matches no branch.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // Banner image chosen per channel
        if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("159")){
            // Branches are tried top to bottom and the first match wins. A channel with id "159"
            // gets this image even if it is named Series Zone, because the name test comes later.
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Gossip1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("219")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Gossip2.jpg")
                    .into(holder.img);
        }

        else if (image_arraylist.get(position).getChannelName().equalsIgnoreCase("Series Zone")){
            // The only branch keyed on the channel name instead of the id. It is case-insensitive,
            // so "series zone" matches too.
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Series-Zone-african1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("724")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Cartoon-TV-Classics1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("407")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Cartoon-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("165")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Top-DJ-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("495")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Song-TV1.jpg")
                    .into(holder.img);
        }

        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("199")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Dance-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("221")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Travel-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("498")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Travel-TV2.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("396")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Christian-Rock1.jpg")
                    .into(holder.img);
        }

        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("542")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/France241.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("451")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Fight-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("443")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Gaming-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("242")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Fashion-TV1.jpg")
                    .into(holder.img);
        }

        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("525")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/One-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("198")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Joke-TV1.jpg")
                    .into(holder.img);
        }
        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("734")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Boolywood.jpg")
                    .into(holder.img);
        }

        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("193")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Cooking-TV1.jpg")
                    .into(holder.img);
        }

        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("768")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/movie-zone.jpg")
                    .into(holder.img);
        }



        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("688")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Xtrem-Sports1.jpg")
                    .into(holder.img);
        }



        else if (image_arraylist.get(position).getChannelId().equalsIgnoreCase("149")){
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/OTV/Fitness-TV1.jpg")
                    .into(holder.img);
        }
        else {
            // Covers rows whose id and name match no branch. The clear is needed because a
            // recycled holder would otherwise keep showing the image loaded for an earlier row.
            Glide.with(mContext).clear(holder.img);
        }
        // Text is set on every bind, for matched and unmatched rows alike, so a recycled row never
        // keeps the previous name or baseline.
        holder.channelName.setText(image_arraylist.get(position).getChannelName());
        holder.channelCategory.setText(image_arraylist.get(position).getChannelBaseLine());
        // Each bind sets a new listener, replacing the one left from the holder's previous row.
        // Only the image reacts to taps, not the whole row.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time along with that row's URL. The screens
                // shown here look the URL up again in their own list by that position.
                productClickListener.getUrl(v,position,image_arraylist.get(position).getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the shared list on each call, so items the caller adds are counted on
        // the next layout pass.
        return image_arraylist.size();
    }

    /**
     * Non-static inner class that looks up the three views once per inflated row, so binds reuse
     * them without further findViewById calls.
     */
    public class Holder extends RecyclerView.ViewHolder {
        private AppCompatImageView img;
        private AppCompatTextView channelName;
        private AppCompatTextView channelCategory;

        public Holder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.img);
            channelName = itemView.findViewById(R.id.channel_name);
            channelCategory=itemView.findViewById(R.id.category);
        }
    }
}
