/*
 * View binding for the fragment_category layout, whose root view is the RecyclerView itself, so
 * getRoot and ryList return the same object. The inflate methods inflate without attaching, add
 * the view to parent only when asked, and pass it to bind, which casts it straight to
 * RecyclerView.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView ryList;

  private FragmentCategoryBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView ryList) {
    this.rootView = rootView;
    this.ryList = ryList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than the parent; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView ryList = (RecyclerView) rootView;

    return new FragmentCategoryBinding((RecyclerView) rootView, ryList);
  }
}
