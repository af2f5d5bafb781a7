/*
 * Implements ViewBinding by returning its single private ConstraintLayout field, rootView, from
 * getRoot; it declares nothing else.
 */
package ru.ralveno.coreui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SolidBannerForegroundLayoutBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
