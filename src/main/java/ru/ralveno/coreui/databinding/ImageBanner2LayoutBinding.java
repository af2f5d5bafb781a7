/*
 * Implements ViewBinding by returning one private ConstraintLayout field from getRoot, without
 * inflate or bind.
 */
package ru.ralveno.coreui.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageBanner2LayoutBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
