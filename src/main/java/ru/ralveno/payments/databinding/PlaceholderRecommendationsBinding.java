/*
 * Holds a ShimmerLayout root and returns it through getRoot, the one method the ViewBinding
 * interface declares.
 */
package ru.ralveno.payments.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PlaceholderRecommendationsBinding implements ViewBinding {
  @NonNull
  private ShimmerLayout root;

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }
}
