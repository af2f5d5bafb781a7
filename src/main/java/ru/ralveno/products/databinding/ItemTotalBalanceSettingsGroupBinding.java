/*
 * getRoot hands back the MaterialCardView stored in rootView as the root of this binding.
 */
package ru.ralveno.products.databinding;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ItemTotalBalanceSettingsGroupBinding implements ViewBinding {
  private MaterialCardView rootView;

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
