/*
 * Binds the transfers shimmer placeholder, exposing only its ShimmerLayout root. Only bind is
 * provided: it rejects a null view, then casts it without looking up any children.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PlaceholderPaymentsTransfersBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  private PlaceholderPaymentsTransfersBinding(@NonNull ShimmerLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPaymentsTransfersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderPaymentsTransfersBinding((ShimmerLayout) rootView);
  }
}
