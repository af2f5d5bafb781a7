/*
 * Binds the subscriptions shimmer placeholder: a ShimmerLayout root holding one header shimmer and
 * two vertical item shimmers. inflate builds R.layout.placeholder_payments_subscriptions and calls
 * bind. bind looks up three ids in order, wraps each view in the binding for its type, and throws
 * naming the first id missing.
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

public final class PlaceholderPaymentsSubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  /**
   * The header is bound as ShimmerItemInvoicesBinding, while the two items below use
   * ShimmerComponentItemVerticalBinding.
   */
  @NonNull
  public final ShimmerItemInvoicesBinding header;

  @NonNull
  public final ShimmerComponentItemVerticalBinding firstItem;

  @NonNull
  public final ShimmerComponentItemVerticalBinding secondItem;

  private PlaceholderPaymentsSubscriptionsBinding(@NonNull ShimmerLayout root,
      @NonNull ShimmerItemInvoicesBinding header,
      @NonNull ShimmerComponentItemVerticalBinding firstItem,
      @NonNull ShimmerComponentItemVerticalBinding secondItem) {
    this.root = root;
    this.header = header;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPaymentsSubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_payments_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderPaymentsSubscriptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids are offset from the field names: header comes from list_shimmer_first, firstItem
      // from list_shimmer_second and secondItem from list_shimmer_third. Keep this mapping if the
      // layout ids change.
      id = R.id.list_shimmer_first;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header's own children are checked here. A fault inside it throws before
      // list_shimmer_second is looked up.
      ShimmerItemInvoicesBinding binding_header = ShimmerItemInvoicesBinding.bind(header);

      id = R.id.list_shimmer_second;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      ShimmerComponentItemVerticalBinding binding_firstItem = ShimmerComponentItemVerticalBinding.bind(firstItem);

      id = R.id.list_shimmer_third;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      ShimmerComponentItemVerticalBinding binding_secondItem = ShimmerComponentItemVerticalBinding.bind(secondItem);

      // Reached only when all three views are found. The cast to ShimmerLayout throws
      // ClassCastException for any other root type.
      return new PlaceholderPaymentsSubscriptionsBinding((ShimmerLayout) rootView, binding_header,
          binding_firstItem, binding_secondItem);
    }
    // For example, a layout without list_shimmer_third breaks here with that id, and the message
    // reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
