package com.sydafen.admob;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BannerAds {
    public static <T> void loadGoogleBanner(Context context, T obj, String bannerAdGGID, String bannerAdFBID, Admob.TypeBannerAds typeBannerAds, Admob.BannerAdListener bannerAdListener) {
        String GG_Ads_ID;
        // An empty ID falls back to the Google test banner unit; a null ID throws here.
        if (bannerAdGGID.equals("")) {
             // banner test ID
             GG_Ads_ID = "ca-app-pub-3940256099942544/6300978111";
        } else {
            GG_Ads_ID = bannerAdGGID;
        }

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = new AdView(context);

        // Picks the size from the enum: SMALL is BANNER, MEDIUM is MEDIUM_RECTANGLE, HIGH is
        // LARGE_BANNER.
        if (typeBannerAds.equals(Admob.TypeBannerAds.SMALL)) {
            mAdView.setAdSize(AdSize.BANNER);
        } else if (typeBannerAds.equals(Admob.TypeBannerAds.MEDIUM)) {
            mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        } else if (typeBannerAds.equals(Admob.TypeBannerAds.HIGH)) {
            mAdView.setAdSize(AdSize.LARGE_BANNER);
        }

        mAdView.setAdUnitId(GG_Ads_ID);

        // A freshly created AdView has no parent, so this branch does not run as written.
        if (mAdView.getParent() != null) {
            ((ViewGroup) mAdView.getParent()).removeView(mAdView);
        }
        // Replaces whatever the container held; a non-ViewGroup obj leaves the ad unattached.
        if (obj instanceof ViewGroup) {
            ((ViewGroup) obj).removeAllViews();
            ((ViewGroup) obj).addView(mAdView);
        }
        mAdView.loadAd(adRequest);
        // The listener is set after loadAd, so it must be attached before a load result can arrive
        // on the main thread.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bannerAdListener.onAdLoaded();
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                bannerAdListener.onAdLoadFaild();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

}
