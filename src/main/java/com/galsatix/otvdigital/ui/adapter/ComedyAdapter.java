/*
 * Binds CommonPojo.Common channel entries to rows inflated from otv_live_list, each with a
 * thumbnail, the channel name and its baseline text. The thumbnail URL is picked by an ordered
 * chain of case-insensitive tests on the channel id, with one test on the channel name instead.
 * Every matching branch shows the gossip drawable while loading. An entry that matches none has
 * any image request on its recycled view cleared. Tapping the thumbnail opens VideoPlayer with the
 * entry's url in the "videoUrl" extra.
 */
package com.galsatix.otvdigital.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.pojo.CommonPojo;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;

import java.util.List;

public class ComedyAdapter extends RecyclerView.Adapter <ComedyAdapter.LiveTvHolder>{
    /**
     * The adapter keeps the caller's list without copying it and reads it by index at bind and on
     * click, so later changes show only after the adapter is notified.
     */
    List<CommonPojo.Common> list;
    private Context mContext;


    /**
     * This one context serves both the Glide requests and the startActivity call in the click
     * handler.
     */
    public ComedyAdapter(Context mContext, List<CommonPojo.Common> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public LiveTvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated against the parent with attachToRoot false, so the layout's params
        // apply while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.otv_live_list, parent, false);
        return new LiveTvHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveTvHolder holder, final int position) {
        // Thumbnail is chosen by channel id (one entry by channel name)
        if (list.get(position).getChannelId().equalsIgnoreCase("159")){
            // Id "159" is tested first. The tests ignore case and need a non-null id, since
            // equalsIgnoreCase is called on the value that getChannelId returns.
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Gossip1.jpg");
            // The placeholder shows until the image arrives, and dontAnimate swaps it in with no
            // transition.
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Gossip1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate()
                    .into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("219")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Gossip2.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelName().equalsIgnoreCase("Series Zone")){
            // The name test sits third, so an entry named Series Zone whose id is "159" or "219"
            // gets a gossip image. The channel name must be non-null whenever this test is
            // reached.
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Series-Zone-african1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("724")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Cartoon-TV-Classics1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Cartoon-TV-Classics1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("407")){
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Cartoon-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("165")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Top-DJ-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Top-DJ-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("495")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Song-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("199")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            // For example, for id "199" the first seven tests fail (six on the id, one on the
            // name), and the eighth loads Dance-TV1.jpg.
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Dance-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("221")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Travel-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("498")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Travel-TV2.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("396")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Christian-Rock1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("542")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/France241.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("451")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Fight-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("443")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Gaming-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("242")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Fashion-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("525")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/One-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("198")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Joke-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("734")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Boolywood.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("193")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Cooking-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("768")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/movie-zone.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("688")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Xtrem-Sports1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else if (list.get(position).getChannelId().equalsIgnoreCase("149")){
            Log.d("TAG", "onBindViewHolder: http://203.0.113.10:8080/OTV/Song-TV1.jpg");
            // Id "149" is the last test. An entry reaches the else only after twenty-one id tests
            // and the one name test have all failed.
            Glide.with(mContext).load("http://203.0.113.10:8080/OTV/Fitness-TV1.jpg").placeholder(R.drawable.gossip)
                    .dontAnimate().into(holder.img);
        }else {
            // Clearing cancels any pending load on this recycled view and empties it, so the row
            // never shows a thumbnail left over from an earlier entry.
            Glide.with(mContext).clear(holder.img);
        }

        // This runs for every item, whether or not an id matched above. An unmatched id still gets
        // its text, and its image is cleared.
        holder.title.setText(list.get(position).getChannelName());
        // The baseline text goes into the view looked up as category, which the holder keeps as
        // subTile.
        holder.subTile.setText(list.get(position).getChannelBaseLine());
        // A new listener is set on every bind and replaces the one the recycled view held, and it
        // captures this bind's position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayer.class);
                // The url is read at tap time from the bind-time index. It matches the shown row
                // only while the list stays unchanged between the bind and the tap.
                intent.putExtra("videoUrl", list.get(position).getUrl());
                Log.d("TAG", "onClick: home adapter2 "+list.get(position).getUrl());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows nothing.
        return list.size();
    }

    /**
     * Looks up the three child views once per inflated row, so later binds reuse them without
     * calling findViewById again.
     */
    public class LiveTvHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView img;
        private AppCompatTextView title;
        private AppCompatTextView subTile;


        public LiveTvHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            // subTile is bound to the category view and title to channel_name. Swapping these ids
            // would swap the two texts shown.
            subTile = itemView.findViewById(R.id.category);
            title = itemView.findViewById(R.id.channel_name);
        }
    }
}
