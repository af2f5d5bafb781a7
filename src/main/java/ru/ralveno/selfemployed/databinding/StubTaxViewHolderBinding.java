/*
 * Exposes only a ShimmerLayout root through getRoot, with no factory methods or child views of its
 * own.
 */
package ru.ralveno.selfemployed.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class StubTaxViewHolderBinding implements ViewBinding {
  @NonNull
  private ShimmerLayout rootView;

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }
}
