/*
 * Navigation drawer fragment. onCreate loads the label array into the static navLabels, and
 * onCreateView builds one NavItem per label into a RecyclerView and wires touch handling. setUp
 * attaches a FragmentDrawerToggle to the host's DrawerLayout. Taps are detected by
 * RecyclerTouchListener through a GestureDetector and reach DrawerItemListener, which forwards
 * them to clickListener and closes the drawer; long presses come through RecyclerTapListener.
 * setClickListener and setUp must both run before the first item tap, because DrawerItemListener
 * reads clickListener, drawerLayout and containerView.
 */
package com.privevex.gurbaniringtones.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.adapter.NavDrawerAdapter;
import com.privevex.gurbaniringtones.model.NavItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

    private static String TAG = FragmentDrawer.class.getSimpleName();

    private RecyclerView recyclerView;
    DrawerLayout drawerLayout;
    View containerView;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private NavDrawerAdapter adapter;
    /**
     * Static and shared by all instances. It stays null until onCreate(Bundle) loads it, and each later
     * call overwrites it.
     */
    private static String[] navLabels = null;
    ClickListener clickListener;

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Builds a new list with one NavItem per label, in array order. It reads the static navLabels,
     * so it may only be called after some FragmentDrawer's onCreate has filled the array; before
     * that the array is null.
     */
    public static List<NavItem> getNavItems() {
        List<NavItem> navItems = new ArrayList<>();
        NavItem navItem;
        for (int i = 0; i < navLabels.length; i++) {
            navItem = new NavItem();
            navItem.setLabel(navLabels[i]);
            navItems.add(navItem);
        }
        return navItems;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() supplies the resources, so the fragment must already be attached here.
        navLabels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = layoutInflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);

        // Relies on onCreate having run first, which the fragment lifecycle guarantees, so
        // navLabels is loaded.
        adapter = new NavDrawerAdapter(getActivity(), getNavItems());
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A single listener on the RecyclerView handles touches for all rows, instead of one
        // listener per row view.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new DrawerItemListener(this)));

        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        // The view with fragmentId is later passed to closeDrawer, so it must be the drawer view
        // inside drawerLayout.
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new FragmentDrawerToggle(this, getActivity(), drawerLayout,
                toolbar, R.string.drawer_open, R.string.drawer_close);
        // setDrawerListener replaces any earlier listener, so the toggle becomes the drawer's only
        // listener.
        this.drawerLayout.setDrawerListener(drawerToggle);

        // Posted, so drawerToggle.syncState() runs on a later main-thread loop pass, after setUp returns.
        this.drawerLayout.post(new DrawerOpenRunnable(this));
    }

    // Callbacks for taps and long presses on drawer items
    public interface ItemListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public interface ClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Watches touches across the whole list. Each intercepted event is fed to gestureDetector, and
     * a completed single tap over a row becomes onItemClick with that row's adapter position.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ItemListener itemListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView,
                                     final ItemListener itemListener) {
            this.itemListener = itemListener;
            gestureDetector = new GestureDetector(context, new RecyclerTapListener(this, recyclerView, itemListener));
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // The && order means gestureDetector only sees events that land over a row while a
            // listener is set. It returns true on the ACTION_UP of a single tap, because
            // RecyclerTapListener.onSingleTapUp returns true.
            if (child != null && itemListener != null && gestureDetector.onTouchEvent(motionEvent)) {
                itemListener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
            }
            // Always false, so the RecyclerView keeps receiving the events and can still scroll;
            // as a result the onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

}
