/*
 * Wraps the root view inflated from the view_space layout and exposes it through getRoot, holding
 * no other view references.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;

public final class ViewSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewSpaceBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes root the layout's own root,
    // not the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null view is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewSpaceBinding(rootView);
  }
}
