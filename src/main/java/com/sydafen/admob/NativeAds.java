/*
 * Requests one Google native ad. When it arrives, the ad is placed in a small or medium template
 * view inside the caller's container. The builder chain sets the ad unit, the handler that
 * inflates and fills the template, a listener that only logs load failures, and default native ad
 * options. loadAd then sends the request. No view is created until the ad arrives.
 */
package com.sydafen.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.sydafen.admob.nativetemplates.NativeTemplateStyle;
import com.sydafen.admob.nativetemplates.TemplateView;

public class NativeAds {



    private static final String TAG = "LOG_ADS";
    /**
     *  nativeAdGGID  id admob
     *  nativeAdFBID  id facebook
     *  obj  view inflate
     */

    public static <T> void loadGoogleNativeAds(Context context, Activity activity, T obj, String nativeAdGGID , String nativeAdFBID , Admob.TypeNativeAds typeNativeAds) {
        String GG_Ads_ID;
        // An empty ID selects the fixed fallback ID. A null ID throws here.
        if (nativeAdGGID.equals("")) {
            GG_Ads_ID = "YOUR_NATIVE_AD_UNIT_ID";
        } else {
            GG_Ads_ID = nativeAdGGID;
        }
        AdLoader adLoader = new AdLoader.Builder(context,GG_Ads_ID).forNativeAd(nativeAd -> {

            // The null background colour goes to the template style.
            NativeTemplateStyle styles = new
                    NativeTemplateStyle.Builder().withMainBackgroundColor(null).build();

            TemplateView template;
            // Any value other than SMALL, including null, selects the medium layout.
            if (typeNativeAds == Admob.TypeNativeAds.SMALL ){
                // Inflating with no parent leaves the template detached until it is added below.
                // The cast requires the layout's root to be a TemplateView.
                template = (TemplateView) activity.getLayoutInflater().inflate(R.layout.custom_template_native_small, null , false);
            }else {
                template  = (TemplateView) activity.getLayoutInflater().inflate(R.layout.custom_template_native_medium, null , false);

            }

            template.setStyles(styles);
            template.setNativeAd(nativeAd);
            // If obj is not a ViewGroup, the template is filled but never displayed.
            if (obj instanceof ViewGroup){
                ((ViewGroup) obj).removeAllViews();
                ((ViewGroup) obj).addView(template);
            }

        }).withAdListener(new AdListener(){

            @Override
            public void onAdFailedToLoad( LoadAdError adError ) {
                // A failure is only logged. The container keeps its old content and the caller
                // gets no callback.
                Log.d(TAG, "Loader error" + adError.getMessage());

            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());


    }

}
