/*
 * Binds item_image_in_detail, a layout that is only one RoundedImageView, so the root and image
 * are the same object and bind performs no id search. The inflate overloads and bind follow the
 * same flow as the other bindings, except there is no missing-view error.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The @layout/item_image_in_detail
 */
public final class ItemImageInDetailBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView image;

  private ItemImageInDetailBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageInDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageInDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_in_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageInDetailBinding bind(@NonNull View rootView) {
    // No method is called on rootView before the cast, so this check is what reports a null root
    // here; elsewhere a failed lookup would report it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RoundedImageView image = (RoundedImageView) rootView;

    return new ItemImageInDetailBinding((RoundedImageView) rootView, image);
  }
}
