/*
 * Binds a list of NavItem objects into drawer rows, inflating one nav_drawer_row view per item and
 * showing each item's label in its title view.
 */
package com.privevex.gurbaniringtones.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.model.NavItem;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The empty default is replaced by the constructor argument, which getItemCount and
     * onBindViewHolder then read directly.
     */
    List<NavItem> items= Collections.emptyList();

    public NavDrawerAdapter(Context context, List<NavItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items=items;
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);
        NavViewHolder holder = new NavViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NavViewHolder.
        NavViewHolder viewHolder= (NavViewHolder) holder;
        NavItem item = items.get(position);
        viewHolder.title.setText(item.getLabel());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class NavViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public NavViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
