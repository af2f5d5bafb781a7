/*
 * Implements the ViewBinding contract for a ConstraintLayout root; getRoot simply returns the
 * rootView field.
 */
package ru.ralveno.products.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemQuickButtonBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
