/*
 * Binds the activity_detail layout, whose root is a RelativeLayout, to sixteen typed child fields.
 * Both inflate overloads build the tree and pass its root to bind, which finds each child by ID in
 * a fixed order and calls the private constructor only when all sixteen are found; otherwise it
 * throws NullPointerException naming the first absent ID. A returned binding therefore never holds
 * a null view, and callers reach the views through its final fields instead of repeated lookups.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;

public final class ActivityDetailBinding implements ViewBinding {
  /**
   * Private because getRoot is the one accessor the ViewBinding interface defines for the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once from a lookup in bind; its Java type must match the
   * view class the layout declares at that ID, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final RelativeLayout btnLike;

  @NonNull
  public final RelativeLayout btnOnOffSetting;

  @NonNull
  public final LinearLayout btnRating;

  @NonNull
  public final LinearLayout btnSetWallpaper;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final RelativeLayout btnback;

  @NonNull
  public final FrameLayout frameNativeAd;

  @NonNull
  public final ImageView icBtnLike;

  @NonNull
  public final ImageView icBtnOnOffSetting;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final RecyclerView ryList;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the arguments are positional, so bind's call must keep this exact order.
   */
  private ActivityDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnDownload, @NonNull RelativeLayout btnLike,
      @NonNull RelativeLayout btnOnOffSetting, @NonNull LinearLayout btnRating,
      @NonNull LinearLayout btnSetWallpaper, @NonNull LinearLayout btnShare,
      @NonNull RelativeLayout btnback, @NonNull FrameLayout frameNativeAd,
      @NonNull ImageView icBtnLike, @NonNull ImageView icBtnOnOffSetting,
      @NonNull LinearLayout layoutSetting, @NonNull RecyclerView ryList,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvTag,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnLike = btnLike;
    this.btnOnOffSetting = btnOnOffSetting;
    this.btnRating = btnRating;
    this.btnSetWallpaper = btnSetWallpaper;
    this.btnShare = btnShare;
    this.btnback = btnback;
    this.frameNativeAd = frameNativeAd;
    this.icBtnLike = icBtnLike;
    this.icBtnOnOffSetting = icBtnOnOffSetting;
    this.layoutSetting = layoutSetting;
    this.ryList = ryList;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvViewCount = tvViewCount;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to RelativeLayout by the covariant
   * override.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive the root's layout params
    // from parent while still returning the root; attaching is then done by hand, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a child throws only after its root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // Sixteen lookups run in a fixed order; if both btn_like and tv_tag are absent, the message
    // names btn_like because the block is left at the first failure.
    missingId: {
      id = R.id.btnDownload;
      LinearLayout btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_like;
      RelativeLayout btnLike = rootView.findViewById(id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_on_off_setting;
      RelativeLayout btnOnOffSetting = rootView.findViewById(id);
      if (btnOnOffSetting == null) {
        break missingId;
      }

      id = R.id.btnRating;
      LinearLayout btnRating = rootView.findViewById(id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.btnSetWallpaper;
      LinearLayout btnSetWallpaper = rootView.findViewById(id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnback;
      RelativeLayout btnback = rootView.findViewById(id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.frame_native_ad;
      FrameLayout frameNativeAd = rootView.findViewById(id);
      if (frameNativeAd == null) {
        break missingId;
      }

      id = R.id.ic_btn_like;
      ImageView icBtnLike = rootView.findViewById(id);
      if (icBtnLike == null) {
        break missingId;
      }

      id = R.id.ic_btn_on_off_setting;
      ImageView icBtnOnOffSetting = rootView.findViewById(id);
      if (icBtnOnOffSetting == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = rootView.findViewById(id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.ry_list;
      RecyclerView ryList = rootView.findViewById(id);
      if (ryList == null) {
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

      id = R.id.tv_view_count;
      TextView tvViewCount = rootView.findViewById(id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityDetailBinding((RelativeLayout) rootView, btnDownload, btnLike,
          btnOnOffSetting, btnRating, btnSetWallpaper, btnShare, btnback, frameNativeAd, icBtnLike,
          icBtnOnOffSetting, layoutSetting, ryList, tvLikeCount, tvName, tvTag, tvViewCount);
    }
    // id still holds the last ID tried, which is the one that failed, and getResourceName turns it
    // into package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
