/*
 * Implements ViewBinding, with getRoot narrowed to return the ShimmerLayout held in its rootView
 * field.
 */
package ru.ralveno.fundraise.databinding;

import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PlaceholderPayerBinding implements ViewBinding {
  private ShimmerLayout rootView;

  @Override
  public ShimmerLayout getRoot() {
    return rootView;
  }
}
