/*
 * Binds a card rooted in a ConstraintLayout made of three included sub-layouts and a Space. bind
 * looks up each include by id and hands it to the matching nested binding's bind, in the order
 * best_choice, default_choice, content, spacer. A missing top-level id throws here, while a
 * missing id inside an include throws from the nested bind. The wrapper item binding uses the
 * result as its card field.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class DepositsListItemCardBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewBestChoiceBinding bestChoice;

  @NonNull
  public final ViewDefaultChoiceBinding defaultChoice;

  @NonNull
  public final DepositsListItemContentCardBinding content;

  @NonNull
  public final Space spacer;

  /**
   * The root itself under a second name; no lookup is done for it.
   */
  @NonNull
  public final ConstraintLayout container;

  private DepositsListItemCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ViewBestChoiceBinding bestChoice,
      @NonNull final ViewDefaultChoiceBinding defaultChoice,
      @NonNull final DepositsListItemContentCardBinding content, @NonNull final Space spacer,
      @NonNull final ConstraintLayout container) {
    this.rootView = rootView;
    this.bestChoice = bestChoice;
    this.defaultChoice = defaultChoice;
    this.content = content;
    this.spacer = spacer;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositsListItemCardBinding bind(@NonNull final View rootView) {
    // Each nested bind runs right after its view is found, so the best_choice binding already
    // exists by the time default_choice is checked. A later failure discards the bindings built so
    // far.
    int id;
    missingId: {
      id = R.id.best_choice;
      final View bestChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (bestChoiceView == null) {
        break missingId;
      }
      final ViewBestChoiceBinding binding_bestChoice = ViewBestChoiceBinding.bind(bestChoiceView);
      id = R.id.default_choice;
      final View defaultChoiceView = ViewBindings.findChildViewById(rootView, id);
      if (defaultChoiceView == null) {
        break missingId;
      }
      final ViewDefaultChoiceBinding binding_defaultChoice = ViewDefaultChoiceBinding.bind(defaultChoiceView);
      id = R.id.content;
      final View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      final DepositsListItemContentCardBinding binding_content = DepositsListItemContentCardBinding.bind(contentView);
      id = R.id.spacer;
      // The generic lookup casts to Space implicitly, so a view of another type under R.id.spacer
      // throws ClassCastException here instead of reaching the missing-id branch.
      final Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }
      final ConstraintLayout container = (ConstraintLayout) rootView;

      return new DepositsListItemCardBinding((ConstraintLayout) rootView, binding_bestChoice, binding_defaultChoice, binding_content, spacer, container);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
