/*
 * Implements ViewBinding with a single ConstraintLayout field, rootView, which getRoot returns as
 * is; no child views are bound.
 */
package ru.ralveno.products_showcase.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemShowcaseSalaryBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
