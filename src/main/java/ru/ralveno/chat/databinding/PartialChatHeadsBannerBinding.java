/*
 * Implements ViewBinding for a ConstraintLayout root, exposing only that root through getRoot,
 * with no child views and no inflate or bind method.
 */
package ru.ralveno.chat.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PartialChatHeadsBannerBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
