/*
 * Returns a privately held ConstraintLayout field as the binding's root through the ViewBinding
 * getRoot method.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentListYearsBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
