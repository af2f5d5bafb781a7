/*
 * Holds a ConstraintLayout and returns it from getRoot as the root view the ViewBinding interface
 * requires.
 */
package ru.ralveno.sparewallet1000.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ShimmerViewInvoicesListItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
