/*
 * Exposes only a ConstraintLayout root through getRoot, with no factory methods or child view
 * fields.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TaxViewHolderBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
