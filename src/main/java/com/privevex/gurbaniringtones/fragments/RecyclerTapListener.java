/*
 * Gesture callbacks for the drawer list's GestureDetector. A single tap up is reported as handled,
 * which RecyclerTouchListener takes as a click, and a long press becomes onItemLongClick for the
 * row under the press point.
 */
package com.privevex.gurbaniringtones.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTapListener extends GestureDetector.SimpleOnGestureListener {
    final FragmentDrawer.RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final FragmentDrawer.ItemListener itemListener;

    RecyclerTapListener(FragmentDrawer.RecyclerTouchListener recyclerTouchListener, RecyclerView recyclerView, FragmentDrawer.ItemListener itemListener) {
        this.touchListener = recyclerTouchListener;
        this.recyclerView = recyclerView;
        this.itemListener = itemListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // A press over empty space, or with no listener set, is dropped without a callback.
        if (child != null && itemListener != null) {
            itemListener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
        }
    }
}
