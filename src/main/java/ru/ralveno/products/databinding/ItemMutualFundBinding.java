/*
 * Implements ViewBinding by returning the rootView field from getRoot.
 */
package ru.ralveno.products.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemMutualFundBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
