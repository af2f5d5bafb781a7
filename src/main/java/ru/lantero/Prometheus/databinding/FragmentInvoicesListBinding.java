/*
 * Implements ViewBinding with a ConstraintLayout root, which getRoot returns straight from the
 * rootView field.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentInvoicesListBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
