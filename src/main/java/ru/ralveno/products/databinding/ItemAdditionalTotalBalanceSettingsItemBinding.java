/*
 * Implements ViewBinding for a ConstraintLayout root through getRoot alone. The class declares no
 * child-view fields, no constructor and no factory methods.
 */
package ru.ralveno.products.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemAdditionalTotalBalanceSettingsItemBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
