/*
 * Exposes a ConstraintLayout field as the binding root through getRoot, the only method
 * ViewBinding requires.
 */
package ru.ralveno.products.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemCardMirPayBannerBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
