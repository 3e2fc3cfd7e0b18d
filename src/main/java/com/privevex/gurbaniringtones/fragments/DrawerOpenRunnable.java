/*
 * Posted task that syncs the drawer toggle's indicator with the drawer's current open or closed
 * state.
 */
package com.privevex.gurbaniringtones.fragments;

class DrawerOpenRunnable implements Runnable {
    final FragmentDrawer drawer;

    DrawerOpenRunnable(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.drawerToggle.syncState();
    }
}
