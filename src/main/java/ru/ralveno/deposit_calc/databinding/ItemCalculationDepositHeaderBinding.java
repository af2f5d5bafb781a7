/*
 * Exposes a ConstraintLayout root through the ViewBinding interface by returning the rootView
 * field from getRoot.
 */
package ru.ralveno.deposit_calc.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCalculationDepositHeaderBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
