/*
 * Inflates the activity_main layout and gathers its required views into one immutable holder,
 * checking each by ID in a fixed order. inflate builds the view tree and passes its root to bind,
 * which returns the filled holder or throws on the first absent view. The nested ad area is bound
 * through AdPlaceholderBinding, so that class's own check runs inside this one.
 */
package com.syviza.tools.minecraft_app_2.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.itgarage.addonsforminecraft.pe.mod.R;

public final class MainBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final RelativeLayout cTitle;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AdPlaceholderBinding adPlaceholder;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final TextView title;

  private MainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout banner,
      @NonNull RelativeLayout cTitle, @NonNull RelativeLayout rootLayout,
      @NonNull AdPlaceholderBinding adPlaceholder, @NonNull BottomNavigationView navView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.cTitle = cTitle;
    this.rootLayout = rootLayout;
    this.adPlaceholder = adPlaceholder;
    this.navView = navView;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching, then adding the root by hand, makes bind receive the layout
    // root rather than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to one shared error path. id always holds the last ID tried,
    // so the message names the absent view: if only the navigation bar is gone, it names nav_view.
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.c_title;
      RelativeLayout cTitle = rootView.findViewById(id);
      if (cTitle == null) {
        break missingId;
      }

      // rootLayout and the private rootView both point at the layout root itself, not at a
      // looked-up child.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.inc_na;
      View adPlaceholder = rootView.findViewById(id);
      if (adPlaceholder == null) {
        break missingId;
      }
      // If inc_na exists but lacks fl_adplaceholder, AdPlaceholderBinding throws its own
      // exception.
      AdPlaceholderBinding binding_adPlaceholder = AdPlaceholderBinding.bind(adPlaceholder);

      id = R.id.nav_view;
      BottomNavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MainBinding((RelativeLayout) rootView, banner, cTitle, rootLayout,
          binding_adPlaceholder, navView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
