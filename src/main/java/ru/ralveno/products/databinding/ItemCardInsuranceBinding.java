/*
 * Binds an insurance card layout rooted in a ConstraintLayout. bind resolves twelve children: a
 * nested ConstraintLayout, a ConstraintLayout Group, a CardView, icons, texts, a footer and a
 * shadow view. inflate builds R.layout.item_card_insurance and passes the root to bind, which
 * builds the binding only when every id is found. Two ids, divider and item_text, are also looked
 * up by other bindings here, but each binding searches only within the root it is given.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemCardInsuranceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final View divider;

  /**
   * A ConstraintLayout Group, found by id like any other child, so it must sit under the root for
   * bind to succeed.
   */
  public final Group group;

  public final ImageView iconOne;

  public final CardView cardView;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView statusText;

  public final TextView subtitleView;

  public final LinearLayout footerLayout;

  public final TextView footerText;

  public final View shadow;

  private ItemCardInsuranceBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, View divider, Group group,
      ImageView iconOne, CardView cardView, ImageView iconTwo,
      ImageView iconThree, TextView statusText, TextView subtitleView,
      LinearLayout footerLayout, TextView footerText, View shadow) {
    // Assignment order differs from the parameter list, with shadow first. This has no effect,
    // since each field is set once from its own parameter.
    this.rootView = rootView;
    this.shadow = shadow;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.group = group;
    this.iconOne = iconOne;
    this.cardView = cardView;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.statusText = statusText;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups follow a fixed order and stop at the first absent id. For example, if
   * insurance_content, divider and insurance_group are found but insurance_icon_one is not, id
   * still holds insurance_icon_one when the break leaves the block, and the remaining eight ids
   * are never searched.
   */
  public static ItemCardInsuranceBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      id = R.ViewIds.insurance_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      // The field names do not mirror the ids: insurance_title fills statusText, and item_text
      // below fills footerText.
      id = R.ViewIds.insurance_title;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.ViewIds.insurance_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.item_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The last lookup. Only after it succeeds does the cast to ConstraintLayout in the return
      // run, so a root of another type fails there with ClassCastException.
      id = R.ViewIds.shadow_view;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ItemCardInsuranceBinding((ConstraintLayout) rootView, contentLayout, divider,
          group, iconOne, cardView, iconTwo, iconThree, statusText, subtitleView, footerLayout,
          footerText, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardInsuranceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only on request, so the returned root is the inflated view. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
