/*
 * Implements ViewBinding over a LinearLayout root, returning the rootView field from getRoot; the
 * class has no inflate or bind factory.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityMapWithFiltersTabletBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
