/*
 * Binds the favorites shimmer placeholder, exposing only its ShimmerLayout root. inflate builds
 * the layout and delegates to bind, which rejects null and casts the view.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class PlaceholderPaymentsFavoritesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  private PlaceholderPaymentsFavoritesBinding(@NonNull ShimmerLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPaymentsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater. A true attachToParent then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.placeholder_payments_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderPaymentsFavoritesBinding bind(@NonNull View rootView) {
    // The only check before the cast. A null view throws NullPointerException with the message
    // rootView; a non-ShimmerLayout root throws ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderPaymentsFavoritesBinding((ShimmerLayout) rootView);
  }
}
