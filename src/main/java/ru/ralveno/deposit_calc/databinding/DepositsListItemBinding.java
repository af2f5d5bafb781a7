/*
 * Exposes only a ConstraintLayout root via getRoot, with no inflate, bind or child fields.
 */
package ru.ralveno.deposit_calc.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DepositsListItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
