/*
 * Exposes a ConstraintLayout field as the root view of a binding through ViewBinding's getRoot
 * method.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentListMonthsBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
