/*
 * Implements ViewBinding around a LinearLayout root with no child fields; getRoot returns the
 * rootView field, and there is no inflate or bind.
 */
package ru.ralveno.deposit_calc.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentDepositsListBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
