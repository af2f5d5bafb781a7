/*
 * Holds a ShimmerLayout and returns it as the root view the ViewBinding interface requires.
 */
package ru.ralveno.sparewallet1000.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PlaceholderSpareWallet1000Binding implements ViewBinding {
  @NonNull
  private ShimmerLayout shimmerLayout;

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return shimmerLayout;
  }
}
