/*
 * Binds item_category, a RelativeLayout root with a loading indicator, an ad FrameLayout, a bottom
 * gradient view, a rounded image and a name text. bind looks up five children by id in a fixed
 * order and stops at the first absent one, reporting its resource name. The sixth field, layout,
 * is the root itself. Both inflate overloads end in bind, and the constructor is private, so any
 * binding returned has every field set.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final FrameLayout frameNativeAd;

  @NonNull
  public final View gradientBottom;

  @NonNull
  public final RoundedImageView image;

  /**
   * layout refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvName;

  private ItemCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avi, @NonNull FrameLayout frameNativeAd,
      @NonNull View gradientBottom, @NonNull RoundedImageView image,
      @NonNull RelativeLayout layout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avi = avi;
    this.frameNativeAd = frameNativeAd;
    this.gradientBottom = gradientBottom;
    this.image = image;
    this.layout = layout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The root still gets layout params
    // from parent without the inflater attaching it, and addView below does the attaching as a
    // separate step.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avi;
      AVLoadingIndicatorView avi = rootView.findViewById(id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.frame_native_ad;
      FrameLayout frameNativeAd = rootView.findViewById(id);
      if (frameNativeAd == null) {
        break missingId;
      }

      id = R.id.gradient_bottom;
      View gradientBottom = rootView.findViewById(id);
      if (gradientBottom == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root is reused. id still holds
      // R.id.image, which is harmless since nothing can break out before tv_name assigns it again.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The argument order must match the constructor: root, avi, frameNativeAd, gradientBottom,
      // image, layout, tvName.
      return new ItemCategoryBinding((RelativeLayout) rootView, avi, frameNativeAd, gradientBottom,
          image, layout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
