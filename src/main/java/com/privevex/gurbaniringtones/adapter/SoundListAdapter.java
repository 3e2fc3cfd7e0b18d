/*
 * Feeds an array of titles to a RecyclerView, one row_soundlist card per entry, and turns a tap on
 * a card or its text into a launch of the sound player for that row.
 */
package com.privevex.gurbaniringtones.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.activity.SoundControlsActivity;
import com.privevex.gurbaniringtones.privevex;

/**
 * Both activities pass privevex.soundNames as titles, and SoundControlsActivity uses the index sent
 * on a tap for privevex.soundNames and privevex.soundResources, so those arrays must keep the same
 * length and order.
 */
public class SoundListAdapter extends RecyclerView.Adapter{

    /**
     * Row count and row text both come from this array.
     */
    String[] titles;
    Context context;

    public SoundListAdapter(Context context, String[] titles) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_soundlist, parent, false);
        SoundViewHolder soundViewHolder = new SoundViewHolder(v);
        return soundViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SoundViewHolder.
        SoundViewHolder cHolder= (SoundViewHolder) holder;
        String title = titles[position];
        cHolder.textView.setText(title);
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class SoundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView textView;
        CardView cardview;
        public SoundViewHolder(View itemView) {
            super(itemView);

            cardview= (CardView) itemView.findViewById(R.id.card_view);
            // The card and its text both register this holder, so a tap on either reaches the same
            // case in onClick.
            cardview.setOnClickListener(this);
            textView = (TextView) itemView.findViewById(R.id.textView1);
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.card_view:
                case R.id.textView1:
                    // The index is stored in privevex.selectedIndex and also sent as the "index"
                    // extra, which SoundControlsActivity requires.
                    privevex.selectedIndex=getAdapterPosition();
                    // The intent is built on the application context but started through the
                    // context given to the adapter.
                    Intent i=new Intent(context.getApplicationContext(), SoundControlsActivity.class);
                    i.putExtra("index",getAdapterPosition());
                    context.startActivity(i);
                    break;

            }
        }
    }
}
