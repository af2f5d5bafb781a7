/*
 * Exposes a ConstraintLayout root through getRoot, with no child view fields and no inflate or
 * bind methods.
 */
package ru.ralveno.coreui.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoLineBlockBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
