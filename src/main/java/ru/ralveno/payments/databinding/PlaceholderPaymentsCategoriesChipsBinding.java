/*
 * Binds the category chips shimmer placeholder: a ShimmerLayout root and three chip items, each
 * wrapped in ShimmerItemCategoryChipsBinding. inflate builds
 * R.layout.placeholder_payments_categories_chips and calls bind. bind finds the items by id in
 * order, binds each one immediately, and throws naming the first id that is absent. The first two
 * ids are the same ones PlaceholderPaymentsCategoriesBinding uses, with a third,
 * category_shimmer_third, added here.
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

public final class PlaceholderPaymentsCategoriesChipsBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  @NonNull
  public final ShimmerItemCategoryChipsBinding firstChip;

  @NonNull
  public final ShimmerItemCategoryChipsBinding secondChip;

  @NonNull
  public final ShimmerItemCategoryChipsBinding thirdChip;

  private PlaceholderPaymentsCategoriesChipsBinding(@NonNull ShimmerLayout root,
      @NonNull ShimmerItemCategoryChipsBinding firstChip,
      @NonNull ShimmerItemCategoryChipsBinding secondChip,
      @NonNull ShimmerItemCategoryChipsBinding thirdChip) {
    this.root = root;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.thirdChip = thirdChip;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderPaymentsCategoriesChipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true the view is added
    // explicitly below, and the parent must be non-null.
    View root = inflater.inflate(R.layout.placeholder_payments_categories_chips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderPaymentsCategoriesChipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that a break reports the right view. For example, a
    // layout with only the first two chips breaks with id equal to category_shimmer_third.
    missingId: {
      id = R.id.category_shimmer_first;
      View firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }
      // Each chip is bound as soon as it is found, so an error inside chip one surfaces before
      // chips two and three are looked up.
      ShimmerItemCategoryChipsBinding binding_firstChip = ShimmerItemCategoryChipsBinding.bind(firstChip);

      id = R.id.category_shimmer_second;
      View secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }
      ShimmerItemCategoryChipsBinding binding_secondChip = ShimmerItemCategoryChipsBinding.bind(secondChip);

      id = R.id.category_shimmer_third;
      View thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }
      ShimmerItemCategoryChipsBinding binding_thirdChip = ShimmerItemCategoryChipsBinding.bind(thirdChip);

      // Reached only when all three chips are found. The root is then cast to ShimmerLayout, which
      // throws ClassCastException for any other root type.
      return new PlaceholderPaymentsCategoriesChipsBinding((ShimmerLayout) rootView,
          binding_firstChip, binding_secondChip, binding_thirdChip);
    }
    // getResourceName yields the package:type/name form of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
