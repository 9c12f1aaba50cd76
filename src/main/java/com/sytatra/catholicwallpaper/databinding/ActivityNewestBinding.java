/*
 * Binds the activity_newest layout: inflate builds the tree, and bind finds four children under
 * the LinearLayout root, among them a TabLayout and a ViewPager2, then stores them in final fields
 * through the private constructor. bind throws rather than return a binding with any view missing.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.sytatra.catholicwallpaper.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityNewestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout header;

  /**
   * The TabLayout and the ViewPager2 below are only looked up here; this class does not link them
   * to each other.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpaper;

  private ActivityNewestBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout header, @NonNull TabLayout tabLayout, @NonNull ViewPager2 vpaper) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.header = header;
    this.tabLayout = tabLayout;
    this.vpaper = vpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while the
    // inflater returns the root itself; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_newest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // Checked in the order btn_back, header, tab_layout, vpaper; only the first missing one
    // reaches the message.
    missingId: {
      id = R.id.btn_back;
      RelativeLayout btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpaper;
      ViewPager2 vpaper = rootView.findViewById(id);
      if (vpaper == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a LinearLayout throws ClassCastException here.
      return new ActivityNewestBinding((LinearLayout) rootView, btnBack, header, tabLayout, vpaper);
    }
    // id holds the ID that failed; getResourceName renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
