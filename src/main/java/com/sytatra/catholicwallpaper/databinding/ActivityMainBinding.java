/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to fifteen typed fields. Both
 * inflate overloads pass the inflated root to bind, which looks up fourteen children by ID in a
 * fixed order and reuses the root itself as drawer; the private constructor runs only if every
 * lookup succeeds, else a NullPointerException names the first absent ID. Holding the views in
 * final fields spares callers repeated lookups.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;
import com.sytatra.catholicwallpaper.utils.GalleryRecyclerView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout btnAbout;

  @NonNull
  public final RelativeLayout btnCategory;

  @NonNull
  public final RelativeLayout btnMenu;

  @NonNull
  public final RelativeLayout btnNewest;

  @NonNull
  public final LinearLayout btnRating;

  @NonNull
  public final RelativeLayout btnSave;

  @NonNull
  public final LinearLayout btnShare;

  /**
   * Refers to the same object as rootView, since bind sets both from the root, so drawer and
   * getRoot() are interchangeable.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final LinearLayout fanpage;

  /**
   * Typed as the app's GalleryRecyclerView; the layout must declare that class at R.id.gallery or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GalleryRecyclerView gallery;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout navCategory;

  @NonNull
  public final LinearLayout navExplore;

  @NonNull
  public final LinearLayout navSave;

  @NonNull
  public final LinearLayout navigationLayout;

  /**
   * Private so that only bind, after all lookups succeed, can build an instance; drawer and
   * rootView arrive as the same object.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout btnAbout,
      @NonNull RelativeLayout btnCategory, @NonNull RelativeLayout btnMenu,
      @NonNull RelativeLayout btnNewest, @NonNull LinearLayout btnRating,
      @NonNull RelativeLayout btnSave, @NonNull LinearLayout btnShare,
      @NonNull DrawerLayout drawer, @NonNull LinearLayout fanpage,
      @NonNull GalleryRecyclerView gallery, @NonNull LinearLayout header,
      @NonNull LinearLayout navCategory, @NonNull LinearLayout navExplore,
      @NonNull LinearLayout navSave, @NonNull LinearLayout navigationLayout) {
    this.rootView = rootView;
    this.btnAbout = btnAbout;
    this.btnCategory = btnCategory;
    this.btnMenu = btnMenu;
    this.btnNewest = btnNewest;
    this.btnRating = btnRating;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.drawer = drawer;
    this.fanpage = fanpage;
    this.gallery = gallery;
    this.header = header;
    this.navCategory = navCategory;
    this.navExplore = navExplore;
    this.navSave = navSave;
    this.navigationLayout = navigationLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params suited to
    // parent while returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is then reported.
    int id;
    // Lookups follow a fixed order and stop at the first absent view, so at most one ID is
    // reported per call.
    missingId: {
      id = R.id.btnAbout;
      LinearLayout btnAbout = rootView.findViewById(id);
      if (btnAbout == null) {
        break missingId;
      }

      id = R.id.btn_category;
      RelativeLayout btnCategory = rootView.findViewById(id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      RelativeLayout btnMenu = rootView.findViewById(id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_newest;
      RelativeLayout btnNewest = rootView.findViewById(id);
      if (btnNewest == null) {
        break missingId;
      }

      id = R.id.btnRating;
      LinearLayout btnRating = rootView.findViewById(id);
      if (btnRating == null) {
        break missingId;
      }

      id = R.id.btn_save;
      RelativeLayout btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, and cast before the lookups that follow: a root
      // that is not a DrawerLayout throws ClassCastException here even if fanpage or later views
      // are also absent.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.fanpage;
      LinearLayout fanpage = rootView.findViewById(id);
      if (fanpage == null) {
        break missingId;
      }

      id = R.id.gallery;
      GalleryRecyclerView gallery = rootView.findViewById(id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav_category;
      LinearLayout navCategory = rootView.findViewById(id);
      if (navCategory == null) {
        break missingId;
      }

      id = R.id.nav_explore;
      LinearLayout navExplore = rootView.findViewById(id);
      if (navExplore == null) {
        break missingId;
      }

      id = R.id.nav_save;
      LinearLayout navSave = rootView.findViewById(id);
      if (navSave == null) {
        break missingId;
      }

      id = R.id.navigation_layout;
      LinearLayout navigationLayout = rootView.findViewById(id);
      if (navigationLayout == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already held as drawer.
      return new ActivityMainBinding((DrawerLayout) rootView, btnAbout, btnCategory, btnMenu,
          btnNewest, btnRating, btnSave, btnShare, drawer, fanpage, gallery, header, navCategory,
          navExplore, navSave, navigationLayout);
    }
    // If btn_menu is absent, for example, btnAbout and btn_category have been found, id still
    // holds R.id.btn_menu, and the message ends with its package:id/btn_menu name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
