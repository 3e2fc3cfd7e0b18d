/*
 * Drawer list callback that passes a tap to the FragmentDrawer's clickListener and then closes the
 * drawer view; long presses do nothing. clickListener and setUp must both be in place before the
 * first tap.
 */
package com.privevex.gurbaniringtones.fragments;

import android.view.View;

class DrawerItemListener implements FragmentDrawer.ItemListener {
    final FragmentDrawer drawer;

    DrawerItemListener(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onItemClick(View view, int position) {
        drawer.clickListener.onItemClick(view, position);
        drawer.drawerLayout.closeDrawer(drawer.containerView);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
