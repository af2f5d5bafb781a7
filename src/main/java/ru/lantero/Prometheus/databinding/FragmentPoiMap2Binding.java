/*
 * Exposes a ConstraintLayout kept in a private field as the binding root; it declares only that
 * field and getter.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPoiMap2Binding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
