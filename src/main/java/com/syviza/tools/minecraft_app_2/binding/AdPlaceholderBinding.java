/*
 * Wraps an inflated view tree whose root is a RelativeLayout holding a ScrollView with ID
 * fl_adplaceholder; bind looks that child up once, so callers read the field instead of searching
 * again.
 */
package com.syviza.tools.minecraft_app_2.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.itgarage.addonsforminecraft.pe.mod.R;

public final class AdPlaceholderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ScrollView adPlaceholder;

  private AdPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView adPlaceholder) {
    this.rootView = rootView;
    this.adPlaceholder = adPlaceholder;
  }

  @NonNull
  public static AdPlaceholderBinding bind(@NonNull View rootView) {
    ScrollView adPlaceholder = rootView.findViewById(R.id.fl_adplaceholder);
    if (adPlaceholder == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fl_adplaceholder);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new AdPlaceholderBinding((RelativeLayout) rootView, adPlaceholder);
  }
}
