/*
 * Binds the invoices shimmer placeholder: a ShimmerLayout root with two vertical list shimmer
 * items. inflate builds R.layout.placeholder_payments_invoices and calls bind. bind finds
 * list_shimmer_first and list_shimmer_second, wraps each in ShimmerComponentItemVerticalBinding,
 * and throws with the name of the first id not found.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class PlaceholderPaymentsInvoicesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  /**
   * Wraps the view with id list_shimmer_first; its own children are reached through this nested
   * binding.
   */
  @NonNull
  public final ShimmerComponentItemVerticalBinding firstItem;

  @NonNull
  public final ShimmerComponentItemVerticalBinding secondItem;

  private PlaceholderPaymentsInvoicesBinding(@NonNull ShimmerLayout root,
      @NonNull ShimmerComponentItemVerticalBinding firstItem,
      @NonNull ShimmerComponentItemVerticalBinding secondItem) {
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
  public static PlaceholderPaymentsInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.placeholder_payments_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderPaymentsInvoicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing item's id.
    missingId: {
      id = R.id.list_shimmer_first;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // The nested bind validates this item's own children at once, so a broken first item throws
      // before the second id is tried.
      ShimmerComponentItemVerticalBinding binding_firstItem = ShimmerComponentItemVerticalBinding.bind(firstItem);

      id = R.id.list_shimmer_second;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ShimmerComponentItemVerticalBinding binding_secondItem = ShimmerComponentItemVerticalBinding.bind(secondItem);

      // The root cast runs only after both items are found and bound.
      return new PlaceholderPaymentsInvoicesBinding((ShimmerLayout) rootView, binding_firstItem,
          binding_secondItem);
    }
    // The message carries the resource name of either list_shimmer_first or list_shimmer_second,
    // depending on where the lookup broke.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
