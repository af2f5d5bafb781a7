/*
 * Binds the offer card loading placeholder: a ShimmerLayout root with three placeholder views.
 * inflate inflates the layout and passes the root to bind. bind finds the three views by id in
 * order and stores them with the root. A missing one ends bind with a NullPointerException naming
 * it.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.products_showcase.R;

public final class ItemOfferCardPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  private ItemOfferCardPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull View thirdPlaceholder) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferCardPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only on request. attachToParent being true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offer_card_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferCardPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each of the three lookups. If the second placeholder is missing, the
      // message names offer_placeholder_second.
      id = R.id.offer_placeholder_first;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = R.id.offer_placeholder_second;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = R.id.offer_placeholder_third;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      // The ShimmerLayout cast runs after all three placeholders are found, so a missing one is
      // reported first.
      return new ItemOfferCardPlaceholderBinding((ShimmerLayout) rootView, firstPlaceholder,
          secondPlaceholder, thirdPlaceholder);
    }
    // The failing id is resolved to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
