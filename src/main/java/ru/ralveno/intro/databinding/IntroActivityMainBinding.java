/*
 * Implements ViewBinding, with getRoot narrowed to return the ConstraintLayout held in its
 * rootView field.
 */
package ru.ralveno.intro.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IntroActivityMainBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
