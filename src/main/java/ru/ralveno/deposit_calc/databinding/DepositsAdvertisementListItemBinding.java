/*
 * Exposes a ConstraintLayout root through getRoot and has no factory or child fields; getRoot
 * returns the rootView field.
 */
package ru.ralveno.deposit_calc.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DepositsAdvertisementListItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
