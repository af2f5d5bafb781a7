/*
 * Implements ViewBinding for a RelativeLayout-rooted layout, with getRoot returning the stored
 * rootView field.
 */
package ru.ralveno.coreui.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemShadowWrapperBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
