/*
 * Binds item_feature_home, a RelativeLayout root for one feature entry. The entry has a Lottie
 * loading animation, an ad FrameLayout, top and bottom gradient views and a rounded image. It also
 * has a like-count row with its text, plus name and tag texts. bind resolves nine children by id
 * in declaration order and throws, naming the first one absent. layout is the root itself rather
 * than a looked-up child. Either inflate overload builds the tree and defers to bind, and callers
 * may also bind a view they inflated themselves.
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

import com.airbnb.lottie.LottieAnimationView;
import com.sytatra.catholicwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemFeatureHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This layout uses a LottieAnimationView under ain_loading, whereas item_category and item_image
   * use an AVLoadingIndicatorView under avi. Loading-state code therefore cannot be shared by
   * field name across these bindings.
   */
  @NonNull
  public final LottieAnimationView ainLoading;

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
   * This row is found under layout_like_count, while item_image names its like row layout_like, so
   * the two bindings differ in this field name.
   */
  @NonNull
  public final LinearLayout layoutLikeCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  private ItemFeatureHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ainLoading, @NonNull FrameLayout frameNativeAd,
      @NonNull View gradientBottom, @NonNull View gradientTop, @NonNull RoundedImageView image,
      @NonNull RelativeLayout layout, @NonNull LinearLayout layoutLikeCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.ainLoading = ainLoading;
    this.frameNativeAd = frameNativeAd;
    this.gradientBottom = gradientBottom;
    this.gradientTop = gradientTop;
    this.image = image;
    this.layout = layout;
    this.layoutLikeCount = layoutLikeCount;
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
  public static ItemFeatureHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with a null parent and no attach. The caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeatureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feature_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeatureHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ain_loading;
      LottieAnimationView ainLoading = rootView.findViewById(id);
      if (ainLoading == null) {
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

      // Reusing the root skips the id assignment, so id keeps R.id.image until the next lookup
      // sets layout_like_count.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.layout_like_count;
      LinearLayout layoutLikeCount = rootView.findViewById(id);
      if (layoutLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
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

      return new ItemFeatureHomeBinding((RelativeLayout) rootView, ainLoading, frameNativeAd,
          gradientBottom, gradientTop, image, layout, layoutLikeCount, tvLikeCount, tvName, tvTag);
    }
    // This is reached only through a break, so id is the first absent view in lookup order. For
    // example, if ain_loading is absent its name is reported even when later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
