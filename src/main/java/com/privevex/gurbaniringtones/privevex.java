/*
 * Holds static state that several screens read and write, so values last for the life of the
 * process and every screen sees the same sound list, selection and ad.
 */
package com.privevex.gurbaniringtones;

import android.content.Context;
import android.graphics.Typeface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The app's shared state: the sounds, the row last tapped, the interstitial ad that the screens
 * share and the typeface of the splash. soundNames and soundResources keep the same length and
 * order.
 */
public class privevex {

    public static String[] soundNames = {"Waheguru", "Mool Mantar", "Satnam Waheguru"};
    public static int[] soundResources = {R.raw.waheguru, R.raw.mool_mantar, R.raw.satnam_waheguru};
    /**
     * Set to the row last tapped in a list, for example 1 after tapping Mool Mantar.
     */
    public static int selectedIndex;
    public static InterstitialAd interstitialAd;
    public static Typeface appTypeface;

    public static void init(Context context) {
        // Must run before appTypeface is read, which stays null until then.
        appTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
    }

    /**
     * Makes the interstitial on the first call and asks it for a new ad on every call.
     */
    public static void loadInterstitialAd(Context context) {
        if (interstitialAd == null) {
            // The context of the first call is the one the shared ad keeps.
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.ads_interstitialid));
        }
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
