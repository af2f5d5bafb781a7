/*
 * Binds deposits_calc_wrapper_item, a LinearLayout wrapping a single included card. bind finds the
 * card's view and delegates to DepositsListItemCardBinding.bind. As a result, a child missing
 * inside the card surfaces as that nested binding's exception rather than this one's.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class DepositsCalcWrapperItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included card, giving typed access to the card's own children.
   */
  @NonNull
  public final DepositsListItemCardBinding card;

  /**
   * The same object as the root, exposed a second time under this name.
   */
  @NonNull
  public final LinearLayout container;

  private DepositsCalcWrapperItemBinding(@NonNull final LinearLayout rootView,
      @NonNull final DepositsListItemCardBinding card, @NonNull final LinearLayout container) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositsCalcWrapperItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.deposits_calc_wrapper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositsCalcWrapperItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.card;
      // Only R.id.card is looked up here, so it is the only id this method itself can report as
      // missing.
      final View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      final DepositsListItemCardBinding binding_card = DepositsListItemCardBinding.bind(cardView);
      // container needs no lookup because it is the root cast to LinearLayout, so getRoot() and
      // container return the same view.
      final LinearLayout container = (LinearLayout) rootView;

      return new DepositsCalcWrapperItemBinding((LinearLayout) rootView, binding_card, container);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
