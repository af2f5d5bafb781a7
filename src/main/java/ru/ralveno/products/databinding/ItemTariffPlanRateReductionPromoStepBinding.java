/*
 * Binds one promo step row: a ConstraintLayout root with required description and title TextViews.
 * bind looks up the description first and then the title, and returns a binding only when both
 * exist. inflate wraps bind for callers that start from a LayoutInflater.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemTariffPlanRateReductionPromoStepBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView stepDescription;

  public final TextView stepTitle;

  private ItemTariffPlanRateReductionPromoStepBinding(ConstraintLayout rootView,
      TextView stepDescription, TextView stepTitle) {
    this.rootView = rootView;
    this.stepDescription = stepDescription;
    this.stepTitle = stepTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemTariffPlanRateReductionPromoStepBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the row's own root, which bind needs;
    // true would return parent instead. Adding the row to parent is done by hand afterwards.
    View root = inflater.inflate(R.layout.a2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTariffPlanRateReductionPromoStepBinding bind(View rootView) {
    int id;
    missingId: {
      // If both views are absent, the error names this one, because it is checked first.
      id = R.ViewIds.t9;
      TextView stepDescription = ViewBindings.findChildViewById(rootView, id);
      if (stepDescription == null) {
        break missingId;
      }

      id = R.ViewIds.U9;
      TextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      return new ItemTariffPlanRateReductionPromoStepBinding((ConstraintLayout) rootView,
          stepDescription, stepTitle);
    }
    // Reached only through break, with id still naming the step view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
