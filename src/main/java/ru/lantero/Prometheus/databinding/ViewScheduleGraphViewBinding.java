/*
 * Exposes a CoordinatorLayout root, so getRoot callers can use coordinator-specific methods on it
 * without casting.
 */
package ru.lantero.Prometheus.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewScheduleGraphViewBinding implements ViewBinding {
  private CoordinatorLayout rootView;

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
