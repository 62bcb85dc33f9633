/*
 * Shows Drama.homeList items in a RecyclerView where each row is inflated from video_list and
 * shows only an image that Glide loads from the item's img value. Tapping that image starts
 * VideoPlayer with the item's video value under the "videoUrl" extra. The adapter keeps the
 * caller's list and reads it by index both when binding and when a row is tapped.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsatix.otvdigital.R;
import com.galsatix.otvdigital.pojo.Drama;
import com.galsatix.otvdigital.ui.adapter.activity.VideoPlayer;

import java.util.List;

public class AdapterLiveTv extends RecyclerView.Adapter<AdapterLiveTv.LiveTvHolder> {
    List<Drama.homeList> list;
    private Context mContext;
    private FragmentManager fragmentManager;

    public AdapterLiveTv(Context mContext, List<Drama.homeList> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public LiveTvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false);
        return new LiveTvHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveTvHolder holder, final int position) {
        // Glide loads asynchronously, and a new request on a recycled image view replaces the one
        // it held before.
        Glide.with(mContext).load(list.get(position).getImg()).into(holder.img);


        // The listener captures the bind-time position, so a tap reads whatever item sits at that
        // index at that moment.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoPlayer.class);
                intent.putExtra("videoUrl", list.get(position).getVideo());
                Log.d("TAG", "onClick: home adapter2 " + list.get(position).getVideo());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, and an empty list shows no rows.
        return list.size();
    }

    public class LiveTvHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView img;

        public LiveTvHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.image);
        }
    }
}
