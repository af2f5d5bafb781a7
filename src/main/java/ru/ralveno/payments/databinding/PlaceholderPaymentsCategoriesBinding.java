/*
 * Binds the categories shimmer placeholder: a ShimmerLayout root and two category shimmer items,
 * each wrapped in its own ShimmerItemCategoryBinding. Only bind is provided, so the caller
 * supplies an already inflated view. The first item that cannot be found stops the lookup and
 * throws with its resource name.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class PlaceholderPaymentsCategoriesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  @NonNull
  public final ShimmerItemCategoryBinding firstItem;

  @NonNull
  public final ShimmerItemCategoryBinding secondItem;

  private PlaceholderPaymentsCategoriesBinding(@NonNull ShimmerLayout root,
      @NonNull ShimmerItemCategoryBinding firstItem,
      @NonNull ShimmerItemCategoryBinding secondItem) {
    this.root = root;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPaymentsCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_shimmer_first;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The nested bind runs before the second lookup. A fault inside the first item therefore
      // throws from ShimmerItemCategoryBinding before category_shimmer_second is checked.
      ShimmerItemCategoryBinding binding_firstItem = ShimmerItemCategoryBinding.bind(firstItem);

      id = R.id.category_shimmer_second;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ShimmerItemCategoryBinding binding_secondItem = ShimmerItemCategoryBinding.bind(secondItem);

      return new PlaceholderPaymentsCategoriesBinding((ShimmerLayout) rootView, binding_firstItem,
          binding_secondItem);
    }
    // id holds category_shimmer_first or category_shimmer_second, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
