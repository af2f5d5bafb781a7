/*
 * Exposes the views of the item_partner_offers layout: a RecyclerView with ID rv_partners and
 * TextViews with IDs tv_label_partners and tv_label_see_all, under a ConstraintLayout root.
 * inflate builds the layout and delegates to bind. bind checks the three IDs in that order and
 * constructs the binding only when all are found; otherwise it throws naming the first ID that was
 * absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemPartnerOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPartners;

  @NonNull
  public final TextView tvLabelPartners;

  @NonNull
  public final TextView tvLabelSeeAll;

  private ItemPartnerOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPartners, @NonNull TextView tvLabelPartners,
      @NonNull TextView tvLabelSeeAll) {
    this.rootView = rootView;
    this.rvPartners = rvPartners;
    this.tvLabelPartners = tvLabelPartners;
    this.tvLabelSeeAll = tvLabelSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartnerOffersBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and reaches the throw with id naming the failed lookup; if only
    // tv_label_see_all is absent, the first two lookups pass and the message names
    // tv_label_see_all.
    missingId: {
      id = R.id.rv_partners;
      RecyclerView rvPartners = ViewBindings.findChildViewById(rootView, id);
      if (rvPartners == null) {
        break missingId;
      }

      id = R.id.tv_label_partners;
      TextView tvLabelPartners = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPartners == null) {
        break missingId;
      }

      id = R.id.tv_label_see_all;
      TextView tvLabelSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSeeAll == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException only after all three children were found.
      return new ItemPartnerOffersBinding((ConstraintLayout) rootView, rvPartners, tvLabelPartners,
          tvLabelSeeAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPartnerOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout parameters; attaching happens through
    // addView below, and only when requested.
    View root = inflater.inflate(R.layout.item_partner_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
