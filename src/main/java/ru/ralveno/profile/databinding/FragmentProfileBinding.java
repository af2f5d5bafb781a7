/*
 * Exposes a ConstraintLayout root through getRoot, the single ViewBinding method this class
 * implements.
 */
package ru.ralveno.profile.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentProfileBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
