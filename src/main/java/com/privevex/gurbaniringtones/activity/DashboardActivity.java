/*
 * Runs the main screen: it fills a RecyclerView with privevex.soundNames through SoundListAdapter,
 * wires the navigation drawer and a banner, and manages two kinds of full-screen ad. A rewarded
 * video ad, held in interstitialAd, is loaded in onCreate and shown only from onBackPressed;
 * closing it reloads and then finishes the activity, so back exits either at once or right after
 * the ad. The shared interstitial in privevex is offered by showAd on every options-menu
 * selection. Drawer rows and menu items both lead to sharing, rating, the more-apps page or an
 * info dialog.
 */
package com.privevex.gurbaniringtones.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.adapter.SoundListAdapter;
import com.privevex.gurbaniringtones.databinding.ActivityDashboardBinding;
import com.privevex.gurbaniringtones.fragments.FragmentDrawer;
import com.privevex.gurbaniringtones.privevex;

/**
 * The activity receives rewarded-ad callbacks and drawer clicks itself, so both listeners set in
 * onCreate point back to this object.
 */
public class DashboardActivity extends AppCompatActivity implements RewardedVideoAdListener, FragmentDrawer.ClickListener {

    RecyclerView recyclerView;
    SoundListAdapter adapter;
    ActivityDashboardBinding binding;
    Toolbar toolbar;
    private FragmentDrawer drawerFragment;
    /**
     * Rewarded video ad taken from MobileAds; onResume, onPause and onDestroy forward the
     * lifecycle to it.
     */
    private RewardedVideoAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_dashboard);

        // The SDK is initialized with the app id before the rewarded instance is fetched and
        // before any ad in this method is requested.
        MobileAds.initialize(this, getResources().getString(R.string.ads_appid));
        interstitialAd= MobileAds.getRewardedVideoAdInstance(this);
        // The listener is registered before loadRewardedAd runs, so callbacks for the first load
        // already reach this activity.
        interstitialAd.setRewardedVideoAdListener(this);
        // This is the same list SoundListActivity shows; a row tap opens SoundControlsActivity
        // with that row's index.
        adapter = new SoundListAdapter(this, privevex.soundNames);
        recyclerView = (RecyclerView) findViewById(R.id.catagorylist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        loadRewardedAd();

        // Preloads the shared interstitial kept in privevex, so showAd here and in
        // SoundControlsActivity can find one later.
        privevex.loadInterstitialAd(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The drawer fragment must be declared in the layout under this id; setUp ties it to the
        // DrawerLayout and toolbar, and setClickListener routes row taps to onItemClick.
        drawerFragment = (FragmentDrawer) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);

        drawerFragment.setClickListener(this);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // Request for Ads
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        mAdView.loadAd(adRequestBuilder.build());
    }

    @Override
    public void onBackPressed() {
        // When the first branch runs, back does not finish the activity; the other place that
        // finishes it is onRewardedVideoAdClosed, after reloading the rewarded ad.
        if(interstitialAd.isLoaded()){
            interstitialAd.show();
        } else{
            finish();
        }
    }

    /**
     * Shows the shared interstitial only when it exists and is loaded, and asks privevex for a new
     * load in every branch, so a null or unready ad just starts a load and nothing appears this
     * time.
     */
    public void showAd(){
        if (privevex.interstitialAd != null) {
            if (privevex.interstitialAd.isLoaded()) {
                privevex.interstitialAd.show();
                privevex.loadInterstitialAd(getApplicationContext());
            } else {
                privevex.loadInterstitialAd(getApplicationContext());
            }
        } else {
            privevex.loadInterstitialAd(getApplicationContext());
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        selectDrawerItem(position);
    }

    /**
     * Positions follow the drawer row order: 0 shares, 1 rates, 2 opens the more-apps page, 3
     * shows the info dialog; any other position does nothing.
     */
    private void selectDrawerItem(int position) {

        switch (position){
            case 0:
                shareApp();
                break;
            case 1:
                rateApp();
                break;
            case 2:
                //more from us
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreapps))));
                break;
            case 3:
                showMessageDialog();
                break;
            default: break;
        }

    }

    /**
     * Sends the store web link built from this package name as plain text through the system
     * chooser, titled with the app name.
     */
    public void shareApp(){
        ShareCompat.IntentBuilder.from(this)
                .setText("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())
                .setType("text/plain")
                .setChooserTitle(getResources().getString(R.string.app_name))
                .startChooser();
    }

    /**
     * Tries the market: scheme first; if no installed app handles it, the
     * ActivityNotFoundException branch opens the same id on the store web page instead.
     */
    public void rateApp(){
        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // To count with Play market backstack, After pressing back button,
        // to taken back to our application, we need to add following flags to intent.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
        }
    }

    /**
     * Shows the title and message strings with a single OK button whose listener is a
     * DashboardDialogListener bound to this activity.
     */
    private void showMessageDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.title));
        alertDialog.setMessage(getString(R.string.message));
        alertDialog.setPositiveButton(getString(android.R.string.ok),new DashboardDialogListener(this));
        alertDialog.create().show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemid=item.getItemId();
        // This runs before the switch, so every menu selection, including items the switch
        // ignores, may show the shared interstitial and always requests another.
        showAd();
        // The share and rate cases do the same as shareApp and rateApp; more-from-us opens the
        // R.string.moreapps URI with no fallback.
        switch (itemid){
            case R.id.action_share:
                ShareCompat.IntentBuilder.from(this)
                .setText("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())
                .setType("text/plain")
                .setChooserTitle(getResources().getString(R.string.app_name))
                .startChooser();
                break;
            case R.id.action_rate:
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.action_morefromus:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreapps))));
                break;
        }

        // Returning the superclass result keeps the default handling, including for items not
        // matched above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The rewarded ad is told of resume, pause and destroy so that it follows this activity's
        // lifecycle.
        interstitialAd.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        interstitialAd.pause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        interstitialAd.destroy(this);
    }


    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Only onBackPressed shows this ad, so closing it completes that back press by finishing;
        // a new ad is requested first.
        loadRewardedAd();
        finish();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }


    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    /**
     * Only requests a new ad when the check on interstitialAd fails. Called from onCreate and onRewardedVideoAdClosed.
     */
    private void loadRewardedAd() {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(getResources().getString(R.string.ads_rewardid),
                    new AdRequest.Builder().build());
        }
    }
}
