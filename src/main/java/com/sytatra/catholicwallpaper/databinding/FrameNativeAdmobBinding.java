/*
 * Binds frame_native_admob, a ConstraintLayout root holding one FrameLayout, frame_native_ad,
 * which it exposes as frameNativeAd. inflate creates the tree and passes it to bind, which
 * requires that child and casts the root.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;

public final class FrameNativeAdmobBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The frame_native_ad id also appears in the item bindings here, so the lookup succeeds on those
   * trees as well. bind still casts the root to ConstraintLayout, so it fails on their
   * RelativeLayout roots.
   */
  @NonNull
  public final FrameLayout frameNativeAd;

  private FrameNativeAdmobBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameNativeAd) {
    this.rootView = rootView;
    this.frameNativeAd = frameNativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameNativeAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameNativeAdmobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_native_admob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameNativeAdmobBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frame_native_ad;
      FrameLayout frameNativeAd = rootView.findViewById(id);
      if (frameNativeAd == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so a root that carries the frame_native_ad id
      // would satisfy the lookup too.
      return new FrameNativeAdmobBinding((ConstraintLayout) rootView, frameNativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
