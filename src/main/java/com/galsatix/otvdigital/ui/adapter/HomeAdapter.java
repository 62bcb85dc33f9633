/*
 * Binds LiveTv.channelList entries to otv_live_list rows that show a thumbnail, the channel name
 * and the baseline text. The thumbnail is chosen by the same ordered id tests and URLs as in
 * ComedyAdapter, with one test on the channel name. These loads set no placeholder and keep
 * Glide's default animation. A tap does not start an activity here: it hands the view, position
 * and channel url to a ProductClickListener set through setProductClickListener. That listener
 * must be set before any thumbnail is tapped.
 */
package com.galsatix.otvdigital.ui.adapter;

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
import com.galsatix.otvdigital.pojo.LiveTv;
import com.galsatix.otvdigital.utils.ProductClickListener;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.LiveTvHolder> {
    /**
     * Bind, click and getItemCount all index into this list, which the constructor receives
     * without copying it.
     */
    List<LiveTv.channelList> liveTv;
    private String TAG = "HomeAdapter";
    private Context mContext;
    private FragmentManager fragmentManager;

    /**
     * The listener is read only when a thumbnail is tapped. If it is still null then, the tap
     * throws a NullPointerException.
     */
    ProductClickListener productClickListener;
    List<CommonPojo.Common> list;

    public HomeAdapter(Context mContext, List<LiveTv.channelList> liveTv, FragmentManager fragmentManager) {
        this.mContext = mContext;
        this.liveTv = liveTv;
        this.fragmentManager = fragmentManager;
    }

    /**
     * It can be set before or after rows are bound, because each click handler reads the field at
     * tap time.
     */
    public void setProductClickListener(ProductClickListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    @NonNull
    @Override
    public LiveTvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout and view ids as ComedyAdapter, so the two holders look up
        // identical views.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otv_live_list, parent, false);
        return new LiveTvHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveTvHolder holder, final int position) {
        // Thumbnail is chosen by channel id (one entry by channel name)
        if (liveTv.get(position).getChannelId().equalsIgnoreCase("159")){
            // Unlike ComedyAdapter, the loads here set no placeholder and no dontAnimate. The id
            // must be non-null, since equalsIgnoreCase is called on it.
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Gossip1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("219")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Gossip2.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelName().equalsIgnoreCase("Series Zone")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Series-Zone-african1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("724")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Cartoon-TV-Classics1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("407")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Cartoon-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("165")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Top-DJ-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("495")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Song-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("199")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Dance-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("221")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Travel-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("498")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Travel-TV2.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("396")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Christian-Rock1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("542")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/France241.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("451")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Fight-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("443")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Gaming-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("242")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Fashion-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("525")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/One-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("198")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Joke-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("734")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Boolywood.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("193")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Cooking-TV1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("768")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/movie-zone.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("688")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Xtrem-Sports1.jpg").into(holder.img);
        }else if (liveTv.get(position).getChannelId().equalsIgnoreCase("149")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Fitness-TV1.jpg").into(holder.img);
        }else {
            // An id that no test matches has its pending request cancelled and the view emptied,
            // so no stale thumbnail from a recycled row stays visible.
            Glide.with(mContext).clear(holder.img);
        }

        // The name and baseline are set for every entry, whether or not a thumbnail branch
        // matched.
        holder.title.setText(liveTv.get(position).getChannelName());
        holder.subTile.setText(liveTv.get(position).getChannelBaseLine());
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap forwards the view, the bind-time position and that index's url read at
                // tap time. The receiver decides what playback or navigation follows.
                productClickListener.getUrl(v,position,liveTv.get(position).getUrl());

            }
        });

        // Each row's view is tagged with the whole channel list, not its own entry, so code that
        // reads this tag gets the full list.
        holder.itemView.setTag(liveTv);
    }

    @Override
    public int getItemCount() {
        // The row count comes from the channel list alone. The list field of CommonPojo.Common
        // entries plays no part in it.
        return liveTv.size();
    }

    /**
     * Caches the thumbnail, title and category views for each inflated row, so binds reuse them.
     */
    public class LiveTvHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView img;
        private AppCompatTextView title;
        private AppCompatTextView subTile;

        public LiveTvHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            subTile = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.channel_name);

        }
    }
}
