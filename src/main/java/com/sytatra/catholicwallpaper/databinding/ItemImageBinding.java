/*
 * Binds item_image, a RelativeLayout root for one image entry. The entry has an
 * AVLoadingIndicatorView, an ad FrameLayout, top and bottom gradients and a rounded image. It also
 * has a like row plus like-count, name and tag texts. bind searches nine children by id in field
 * order and leaves at the first one absent. The layout field is the root reused. The two inflate
 * overloads differ only in whether a parent supplies layout params and receives the root.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final FrameLayout frameNativeAd;

  @NonNull
  public final View gradientBottom;

  @NonNull
  public final View gradientTop;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final RelativeLayout layout;

  /**
   * This row is looked up under layout_like, not the layout_like_count id that item_feature_home
   * uses.
   */
  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private ItemImageBinding(@NonNull RelativeLayout rootView, @NonNull AVLoadingIndicatorView avi,
      @NonNull FrameLayout frameNativeAd, @NonNull View gradientBottom,
      @NonNull View gradientTop, @NonNull RoundedImageView image, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutLike, @NonNull TextView tvLikeCount, @NonNull TextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.avi = avi;
    this.frameNativeAd = frameNativeAd;
    this.gradientBottom = gradientBottom;
    this.gradientTop = gradientTop;
    this.image = image;
    this.layout = layout;
    this.layoutLike = layoutLike;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's own root rather than parent.
    // bind needs that root, since it casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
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

      id = R.id.gradient_top;
      View gradientTop = rootView.findViewById(id);
      if (gradientTop == null) {
        break missingId;
      }

      id = R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // The root is both getRoot() and layout, so changes through either one act on a single view.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.layout_like;
      LinearLayout layoutLike = rootView.findViewById(id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      // tv_like_count and tv_name are ids shared with other item layouts. findViewById searches
      // only this root and its subtree, so the same ids in neighbouring rows never collide.
      TextView tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // All nine lookups returned non-null by this point, so the constructor receives no null
      // argument.
      return new ItemImageBinding((RelativeLayout) rootView, avi, frameNativeAd, gradientBottom,
          gradientTop, image, layout, layoutLike, tvLikeCount, tvName, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
