/*
 * Implements ViewBinding with a RelativeLayout root and no child views; getRoot returns the
 * rootView field.
 */
package ru.ralveno.deposit_calc.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DepositsCalcHeaderBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
