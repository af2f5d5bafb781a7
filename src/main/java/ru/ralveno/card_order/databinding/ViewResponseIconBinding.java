/*
 * Exposes a ConstraintLayout as the root of a ViewBinding through getRoot, and holds no child
 * views.
 */
package ru.ralveno.card_order.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewResponseIconBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {return rootView;}
}
