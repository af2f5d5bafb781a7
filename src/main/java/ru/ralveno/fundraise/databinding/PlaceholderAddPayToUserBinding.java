/*
 * Implements ViewBinding, with getRoot narrowed to return the LinearLayout held in its rootView
 * field.
 */
package ru.ralveno.fundraise.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderAddPayToUserBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
