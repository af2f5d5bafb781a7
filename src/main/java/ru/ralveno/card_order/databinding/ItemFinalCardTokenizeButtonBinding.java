/*
 * Implements ViewBinding with a ConstraintLayout root and no child references; getRoot returns the
 * stored rootView field.
 */
package ru.ralveno.card_order.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemFinalCardTokenizeButtonBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
