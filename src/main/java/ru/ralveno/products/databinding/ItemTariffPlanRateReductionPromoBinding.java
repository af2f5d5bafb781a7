/*
 * Binds the promo version of the rate reduction card: a CardView root with a required Button,
 * RecyclerView and title TextView. inflate builds the tree unattached, adds it to parent when
 * asked, and passes it to bind. bind checks the three children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemTariffPlanRateReductionPromoBinding implements ViewBinding {
  private final CardView rootView;

  public final Button actionButton;

  /**
   * This is the same object as rootView, because bind fills it by casting the root.
   */
  public final CardView cardView;

  /**
   * Only the view itself is bound; this class sets neither its adapter nor its layout manager.
   */
  public final RecyclerView recyclerView;

  public final TextView titleText;

  private ItemTariffPlanRateReductionPromoBinding(CardView rootView,
      Button actionButton, CardView cardView, RecyclerView recyclerView,
      TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemTariffPlanRateReductionPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card root that bind casts to CardView; passing
    // true would return parent.
    View root = inflater.inflate(R.layout.Z1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTariffPlanRateReductionPromoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.L0;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      CardView cardView = (CardView) rootView;

      id = R.ViewIds.L6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The rate reduction card's valueText uses this same id, u9. Each lookup searches only the
      // tree passed to bind, so the shared id does not mix the two layouts.
      id = R.ViewIds.u9;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTariffPlanRateReductionPromoBinding((CardView) rootView, actionButton, cardView,
          recyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
