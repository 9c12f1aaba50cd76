/*
 * Binds the custom_set_wallpaper_dialog layout: a LinearLayout root, a cancel control typed as
 * TextView, and three LinearLayout choices for home screen, lock screen and both. Each inflate
 * overload inflates the layout and then calls bind. bind resolves all four children by id in one
 * pass. It either returns a binding with every field filled or throws, naming the first id it
 * could not find.
 */
package com.sytatra.catholicwallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sytatra.catholicwallpaper.R;

public final class CustomSetWallpaperDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * In the dialog bindings above, btnCancel is a LinearLayout; here it is a TextView. Code that
   * shares the btnCancel id must not assume one view type.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout btnSetHome;

  @NonNull
  public final LinearLayout btnSetHomeLock;

  @NonNull
  public final LinearLayout btnSetLock;

  private CustomSetWallpaperDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout btnSetHome,
      @NonNull LinearLayout btnSetHomeLock, @NonNull LinearLayout btnSetLock) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSetHome = btnSetHome;
    this.btnSetHomeLock = btnSetHomeLock;
    this.btnSetLock = btnSetLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSetWallpaperDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSetWallpaperDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_set_wallpaper_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSetWallpaperDialogBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnCancel;
      // The typed findViewById casts to TextView on assignment. A view with this id but of another
      // type therefore raises ClassCastException instead of the missing-view error.
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_set_home;
      LinearLayout btnSetHome = rootView.findViewById(id);
      if (btnSetHome == null) {
        break missingId;
      }

      id = R.id.btn_set_home_lock;
      LinearLayout btnSetHomeLock = rootView.findViewById(id);
      if (btnSetHomeLock == null) {
        break missingId;
      }

      id = R.id.btn_set_lock;
      LinearLayout btnSetLock = rootView.findViewById(id);
      if (btnSetLock == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so every field of the binding is non-null.
      return new CustomSetWallpaperDialogBinding((LinearLayout) rootView, btnCancel, btnSetHome,
          btnSetHomeLock, btnSetLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
