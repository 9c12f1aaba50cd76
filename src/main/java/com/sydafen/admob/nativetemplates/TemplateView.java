/*
 * Puts a native ad into an inflated template layout. setStyles sets a background only when the
 * style holds one. setNativeAd writes the ad's headline into the child with id primary, so the
 * template's children have to be in place before it is called.
 */
package com.sydafen.admob.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.sydafen.admob.R;

/**
 * Root of custom_template_native_small / custom_template_native_medium; shows a native ad's headline.
 */
public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        TextView primary = findViewById(R.id.primary);
        primary.setText(nativeAd.getHeadline());
    }
}
