/*
 * Implements ViewBinding by returning the ConstraintLayout held in the private rootView field from
 * getRoot.
 */
package ru.lantero.Prometheus.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeAddMacroTemplateButtonsBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
