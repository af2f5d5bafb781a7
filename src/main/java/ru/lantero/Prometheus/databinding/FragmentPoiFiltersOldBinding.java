/*
 * Exposes a CoordinatorLayout kept in a private field as the binding root; it declares only that
 * field and getter.
 */
package ru.lantero.Prometheus.databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPoiFiltersOldBinding implements ViewBinding {
  private CoordinatorLayout rootView;

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
