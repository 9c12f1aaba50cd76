/*
 * Keeps at most one loaded Google interstitial ad in a singleton and shows it behind a two-second
 * loading dialog. loadInterstitialAd stores the context and IDs, then loadGGAds requests an ad. A
 * successful load stores the ad with a callback that clears the reference once the ad shows and
 * starts a new load when it is dismissed or fails to show. showInterstitialAd records the
 * listener, and each of its paths ends in onAdClosed: after the ad closes, when showing throws, or
 * right away when no ad is ready.
 */
package com.sydafen.admob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAds {


    @SuppressLint("StaticFieldLeak")
    private  static InterstitialAds instance;
    /**
     * Kept so that reloads started from ad callbacks or from showInterstitialAd can reuse it.
     */
    private Context context;


    /**
     * Null until a load succeeds, and set back to null when the ad shows or a load fails.
     */
    private InterstitialAd mInterstitialAd;
    private static final String TAG = "LOG_ADS";

    private String interstitialFBID;
    private String interstitialGGID;

    private boolean isReloaded = false;
    /**
     * The full-screen callbacks read this field at dismissal time, so the listener from the most
     * recent show call is the one notified.
     */
    public Admob.InterstitialListener interstitialListener;

    private InterstitialAds() {

    }

    public static InterstitialAds getInstance()  {
        if (instance == null) {
            instance = new InterstitialAds();
        }
        return instance;
    }

    /**
     * interstitialGGID must not be null, because loadGGAds calls equals on it. An empty string
     * selects the fixed fallback ID.
     */
    public void loadInterstitialAd(Context context , String interstitialGGID , String interstitialFBID){
        this.interstitialFBID = interstitialFBID;
        this.interstitialGGID = interstitialGGID;
        this.context = context;
        loadGGAds();
    }

    private void loadGGAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        String GG_Ads_ID;
        if (interstitialGGID.equals("")) {
             GG_Ads_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        } else {
            GG_Ads_ID = interstitialGGID;
        }

        InterstitialAd.load(context, GG_Ads_ID, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The reload starts before the listener runs, so a show that follows soon
                        // after can find a fresh ad.
                        loadGGAds();
                        if (interstitialListener!=null){
                            interstitialListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        loadGGAds();
                        if (interstitialListener!=null){
                            interstitialListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                    }
                });


                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // With no ad stored, the next showInterstitialAd takes the no-ad path, which
                // reports closed and loads again.
                mInterstitialAd = null;
            }
        });
    }


    public void showInterstitialAd(Activity activity ,Admob.InterstitialListener interstitialListener){
        this.interstitialListener = interstitialListener;
        // With an ad ready, the dialog appears, and 2000 ms later it is dismissed and the ad is
        // shown.
        if (mInterstitialAd != null){
            DialogLoadInterstitialAd.build(activity);
            DialogLoadInterstitialAd.showDialog();
            // The no-argument Handler uses the calling thread's Looper, so this must be called on
            // a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                Log.d(TAG,"show");
                try {
                    DialogLoadInterstitialAd.dismiss();
                    // mInterstitialAd may have become null during the delay, when an earlier show
                    // took the ad; the catch then closes this show at once. The ad shown hands its
                    // dismissal to this show's listener.
                    mInterstitialAd.show(activity);
                    this.interstitialListener = interstitialListener;
                    isReloaded = false;
                } catch (Exception e) {
                    Log.d(TAG,e.getMessage());
                    interstitialListener.onAdClosed();
                }
            }, 2000);
        }else {
            // The listener is told at once, and a new load uses the IDs and context stored
            // earlier.
            interstitialListener.onAdClosed();
            loadGGAds();
        }
    }

}
