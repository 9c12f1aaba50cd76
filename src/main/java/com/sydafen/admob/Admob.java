/*
 * Starts the Google Mobile Ads SDK and forwards interstitial, native and banner requests to
 * InterstitialAds, NativeAds and BannerAds. The interstitial methods go through the lazily created
 * singleton, while initialize, loadNativeAds and loadBanner are static. showInterstitialAd reuses
 * the context and IDs stored by the last loadInterstitialAds call.
 */
package com.sydafen.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

public class Admob {

    @SuppressLint("StaticFieldLeak")
    private static Admob instance;

    private static final String TAG = "LOG_ADS";

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Admob getInstance() {
        if (instance == null) {
            instance = new Admob();
        }
        return instance;
    }

    private Admob() {
    }

    public enum TypeNativeAds {
        SMALL,
        MEDIUM
    }

    public enum TypeBannerAds {
        SMALL,
        MEDIUM,
        HIGH
    }

    /**
     * The completion callback only logs the initialization status.
     */
    public static void initialize(Context context) {
        MobileAds.initialize(context, initializationStatus -> Log.d(TAG, "Admob initialization" + initializationStatus));
    }

    public void loadInterstitialAds(Context context, String interstitialGGID, String interstitialFBID) {
        InterstitialAds.getInstance().loadInterstitialAd(context, interstitialGGID, interstitialFBID);
    }


    public void showInterstitialAd(Activity activity, InterstitialListener interstitialListener) {
        InterstitialAds.getInstance().showInterstitialAd(activity, interstitialListener);
    }


    /**
     * If obj is a ViewGroup, its children are replaced by the loaded ad.
     */
    public static <T> void loadNativeAds(Context context, Activity activity, T obj, String nativeAdGGID, String nativeAdFBID, TypeNativeAds typeNativeAds) {
        NativeAds.loadGoogleNativeAds(context, activity, obj, nativeAdGGID, nativeAdFBID, typeNativeAds);
    }

    /**
     * Any views already in frameLayout are removed before the banner is added.
     */
    public static void loadBanner(Context context, FrameLayout frameLayout, String bannerAdGGID, String bannerAdFBID , TypeBannerAds typeBannerAds , BannerAdListener callback) {
        BannerAds.loadGoogleBanner(context, frameLayout,  bannerAdGGID,bannerAdFBID,typeBannerAds,callback);
    }


    /**
     * Called when the ad closes, when showing fails or throws, and at once when no ad is ready.
     */
    public interface InterstitialListener {
        void onAdClosed();
    }

    /**
     * BannerAds invokes onAdLoaded, or onAdLoadFaild when the banner request fails.
     */
    public interface BannerAdListener {
        void onAdLoaded();

        void onAdLoadFaild();
    }


}
