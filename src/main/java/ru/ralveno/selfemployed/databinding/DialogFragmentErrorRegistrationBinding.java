/*
 * Exposes a ConstraintLayout field as the ViewBinding root through getRoot; this class has no
 * inflate or bind factory.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogFragmentErrorRegistrationBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
