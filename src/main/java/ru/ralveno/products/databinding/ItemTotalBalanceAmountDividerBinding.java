/*
 * getRoot returns the TextView held in rootView as the root of this binding.
 */
package ru.ralveno.products.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemTotalBalanceAmountDividerBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
