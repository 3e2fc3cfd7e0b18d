/*
 * Drawer toggle that rebuilds the host activity's options menu each time the drawer fully opens or
 * closes, and fades the toolbar while the drawer slides.
 */
package com.privevex.gurbaniringtones.fragments;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

class FragmentDrawerToggle extends android.support.v7.app.ActionBarDrawerToggle {
    final FragmentDrawer drawer;
    final Toolbar toolbar;

    /**
     * The toolbar goes to the base class and is kept for the alpha fade.
     */
    FragmentDrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
        this.toolbar = toolbar;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // The fragment must still be attached, since getActivity() supplies the activity whose
        // menu is rebuilt.
        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        drawer.getActivity().invalidateOptionsMenu();

    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // slideOffset runs from 0 (closed) to 1 (open), so alpha falls from 1 to 0.5; for example,
        // a half-open drawer at 0.5 gives 0.75.
        toolbar.setAlpha(1 - slideOffset / 2);
    }
}
