/*
 * Carries one optional background drawable for a native ad template. The Builder sets fields on a
 * single instance it creates up front, and build returns that same instance, so later builder
 * calls still change a style already returned.
 */
package com.sydafen.admob.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * Style for a TemplateView; a null main background keeps the layout's own background.
 */
public class NativeTemplateStyle {

    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {

        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
