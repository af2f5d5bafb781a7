/*
 * Implements ViewBinding for a FrameLayout-rooted layout, with getRoot returning the stored
 * rootView field.
 */
package ru.ralveno.coreui.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutProgressBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
