/*
 * Robolectric tests that drive a set-up DashboardActivity through its sound list, drawer, options
 * menu and back key, checking the intents it starts, the dialogs it shows and how often it loads
 * and shows ads. Recording ad subclasses count calls, and the share, rate and browser-only helpers
 * are reused by SoundControlsActivityTest. Each test gets a fresh activity from the field
 * initialisers, but privevex's statics carry over between tests, so tests that count ads set
 * privevex.interstitialAd first.
 */
package com.privevex.gurbaniringtones.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.databinding.ActivityDashboardBinding;
import com.privevex.gurbaniringtones.fragments.FragmentDrawer;
import com.privevex.gurbaniringtones.privevex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs 3 to 7: the list, the drawer, the options menu, leaving, and the ads the screen drives. */
@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Plain web address of the app's store page; the share text carries it, and rating falls back
     * to it when no app opens the market link.
     */
    static final String WEB_LINK = "http://play.google.com/store/apps/details?id=com.privevex.gurbaniringtones";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setup runs create, start and resume and makes the window visible, so the list and drawer are
     * laid out before any test touches them.
     */
    private final ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
    private final DashboardActivity dashboard = controller.get();

    /** Counts what the screens ask of the shared interstitial. */
    static class RecordingInterstitialAd extends InterstitialAd {
        int loads, shows;

        RecordingInterstitialAd(Context context) {
            super(context);
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            // Counts first, then delegates so the ad really loads and later isLoaded checks see
            // its state.
            loads++;
            super.loadAd(adRequest);
        }

        @Override
        public void show() {
            shows++;
            super.show();
        }
    }

    /**
     * Counts loads and shows while delegating; pause and resume only count, so a test can tell
     * that the activity forwards its lifecycle to the ad.
     */
    static class RecordingRewardedAd extends RewardedVideoAd {
        int loads, shows, pauses, resumes;

        @Override
        public void loadAd(String adUnitId, AdRequest adRequest) {
            loads++;
            super.loadAd(adUnitId, adRequest);
        }

        @Override
        public void show() {
            shows++;
            super.show();
        }

        @Override
        public void pause(Context context) {
            pauses++;
        }

        @Override
        public void resume(Context context) {
            resumes++;
        }
    }

    private Intent nextStarted() {
        // Each call removes one intent from the shadow's queue, so calls must follow the order in
        // which the screen started activities.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    static void assertSharesApp(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Gurbani Ringtones", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals(WEB_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    static void assertRatesApp(Intent market) {
        assertEquals(Uri.parse("market://details?id=com.privevex.gurbaniringtones"), market.getData());
        // Flags are compared whole, so adding or dropping any flag on the rate intent fails this.
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK,
                market.getFlags());
    }

    /** No store app answers the market link; a browser answers the web link. */
    static void onlyBrowserAnswers(Application app) {
        // With activity checking on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the exact web-link intent is made to resolve.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_LINK)), browser);
    }

    private void tapDrawerItem(int position) {
        RecyclerView list = dashboard.findViewById(R.id.drawerList);
        View row = list.getChildAt(position);
        // One pixel inside the row's top-left corner lies within the row whatever its size.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        // Real down and up events, 10 ms apart, reach the list's touch handling, which
        // performClick would bypass.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs posted work, such as the drawer closing, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSoundsThroughBindingAndRowTapOpensPlayer() {
        ActivityDashboardBinding binding = dashboard.binding;
        // Being the same instances that findViewById returns shows the binding wraps the view tree
        // the activity actually shows.
        assertSame(dashboard.findViewById(R.id.drawer_layout), binding.drawerLayout);
        assertSame(dashboard.findViewById(R.id.toolbar), binding.toolbar);
        assertSame(dashboard.findViewById(R.id.adView), binding.adView);
        RecyclerView list = binding.categoryList;
        assertEquals(privevex.soundNames.length, list.getChildCount());
        assertEquals("Mool Mantar", ((TextView) list.getChildAt(1).findViewById(R.id.textView1)).getText().toString());

        // Tapping row 1's card records index 1 in privevex and starts the player with the same
        // number as its index extra.
        list.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertEquals(1, privevex.selectedIndex);
        Intent player = nextStarted();
        assertEquals(SoundControlsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("index", -1));

        try {
            // A bare FrameLayout carries no layout tag, so the message ends in null.
            ActivityDashboardBinding.bindView(new FrameLayout(app), null);
            fail("a view without the layout's tag was bound");
        } catch (RuntimeException expected) {
            assertEquals("view tag isn't correct on view:null", expected.getMessage());
        }
    }

    @Test
    public void drawerTapReachesHostBeforeClosingAndTogglesFollowTheDrawer() {
        FragmentDrawer drawer = (FragmentDrawer) dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        RecyclerView labels = dashboard.findViewById(R.id.drawerList);
        String[] expected = app.getResources().getStringArray(R.array.nav_drawer_labels);
        assertEquals(expected.length, labels.getChildCount());
        assertEquals(expected[3], ((TextView) labels.getChildAt(3)).getText().toString());
        assertTrue(dashboard.toolbar.getNavigationIcon() instanceof DrawerArrowDrawable);

        android.support.v4.widget.DrawerLayout layout = dashboard.binding.drawerLayout;
        MenuItem before = dashboard.toolbar.getMenu().findItem(R.id.action_share);
        // Opening without animation and idling finishes the open at once; the dashboard then dims
        // the toolbar to half and rebuilds the options menu, seen as a new share item.
        layout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.5f, dashboard.toolbar.getAlpha(), 0.001f);
        assertNotSame(before, dashboard.toolbar.getMenu().findItem(R.id.action_share));

        final List<String> events = new ArrayList<>();
        // The wrapper records the tap before forwarding it to the host, and the drawer listener
        // records each state change, so the exact list shows the host got the tap before the
        // drawer began closing.
        drawer.setClickListener((view, position) -> {
            events.add("tap " + position);
            dashboard.onItemClick(view, position);
        });
        layout.addDrawerListener(new android.support.v4.widget.DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                events.add("closing");
            }
        });
        tapDrawerItem(3);
        assertEquals(List.of("tap 3", "closing"), events);

        // Drawer item 3 opens the info dialog with the title and message strings and an OK button.
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals(app.getString(R.string.title), ((TextView) info.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(app.getString(R.string.message), ((TextView) info.findViewById(android.R.id.message)).getText().toString());
        assertEquals("OK", ((TextView) info.findViewById(android.R.id.button1)).getText().toString());
    }

    @Test
    public void drawerItemsShareRateAndShowMoreApps() {
        tapDrawerItem(0);
        assertSharesApp(nextStarted());
        tapDrawerItem(1);
        assertRatesApp(nextStarted());
        tapDrawerItem(2);
        assertEquals(Uri.parse(app.getString(R.string.moreapps)), nextStarted().getData());

        // With the market link unresolvable, rate falls back to the web link.
        onlyBrowserAnswers(app);
        tapDrawerItem(1);
        assertEquals(Uri.parse(WEB_LINK), nextStarted().getData());
    }

    @Test
    public void optionsMenuTriesInterstitialFirstThenActs() {
        RecordingInterstitialAd ad = new RecordingInterstitialAd(app);
        privevex.interstitialAd = ad;
        shadowOf(dashboard).clickMenuItem(R.id.action_share);
        assertSharesApp(nextStarted());
        shadowOf(dashboard).clickMenuItem(R.id.action_rate);
        assertRatesApp(nextStarted());
        shadowOf(dashboard).clickMenuItem(R.id.action_morefromus);
        assertEquals(Uri.parse(app.getString(R.string.moreapps)), nextStarted().getData());
        shadowOf(dashboard).clickMenuItem(android.R.id.home);
        // Every menu action, home included, goes through showAd: the first finds the fresh ad
        // unloaded and only loads it, and each later one shows and reloads, giving 4 loads and 3
        // shows.
        assertEquals(4, ad.loads);
        assertEquals(3, ad.shows);
    }

    @Test
    public void dashboardPreloadsTheInterstitialAndShowAdShowsOnlyALoadedOneAndAlwaysReloads() {
        // A null shared ad is created and loaded both by a new dashboard and by showAd itself.
        privevex.interstitialAd = null;
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertTrue(privevex.interstitialAd.isLoaded());
        privevex.interstitialAd = null;
        dashboard.showAd();
        assertTrue(privevex.interstitialAd.isLoaded());

        RecordingInterstitialAd ad = new RecordingInterstitialAd(app);
        privevex.interstitialAd = ad;
        // First call: not loaded yet, so 0 shows and 1 load; second call: that load has finished,
        // so 1 show and 2 loads, and the ad is loaded again afterwards.
        dashboard.showAd();
        assertEquals(0, ad.shows);
        assertEquals(1, ad.loads);
        dashboard.showAd();
        assertEquals(1, ad.shows);
        assertEquals(2, ad.loads);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void backShowsALoadedRewardedAdAndFinishesWhenItCloses() {
        RecordingRewardedAd ad = new RecordingRewardedAd();
        // The dashboard's private field named interstitialAd holds the rewarded ad; swapping it in
        // lets the counts observe the activity.
        ReflectionHelpers.setField(dashboard, "interstitialAd", ad);
        controller.pause().resume();
        assertEquals(1, ad.pauses);
        assertEquals(1, ad.resumes);

        // The dashboard is made the ad's listener before loading so the ad's callbacks reach it;
        // this manual load is load 1, and back adds load 2 along with the show.
        ad.setRewardedVideoAdListener(dashboard);
        ad.loadAd("unit", new AdRequest.Builder().build());
        dashboard.onBackPressed();
        assertEquals(1, ad.shows);
        assertEquals(2, ad.loads);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backWithoutALoadedAdFinishes() {
        RecordingRewardedAd ad = new RecordingRewardedAd();
        ReflectionHelpers.setField(dashboard, "interstitialAd", ad);
        // The ad was never loaded, so back skips it and finishes at once.
        dashboard.onBackPressed();
        assertEquals(0, ad.shows);
        assertTrue(dashboard.isFinishing());
    }
}
