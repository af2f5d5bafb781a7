/*
 * Binds the loyalty banner layout, whose root is itself a CardView, exposed both through getRoot
 * and through the cardView field. inflate builds R.layout.item_card_loyalty_banner and calls bind.
 * bind casts the root first, then looks up two icons, a LinearLayout container and five text views
 * by id. Every field is final and is set once in the private constructor.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemCardLoyaltyBannerBinding implements ViewBinding {
  private final CardView rootView;

  /**
   * The same object as rootView. bind fills both from the root view.
   */
  public final CardView cardView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final LinearLayout containerLayout;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  private ItemCardLoyaltyBannerBinding(CardView rootView, CardView cardView,
      ImageView iconOne, ImageView iconTwo,
      LinearLayout containerLayout, TextView titleView,
      TextView subtitleView, TextView textOne, TextView textTwo,
      TextView textThree) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The cast comes before any lookup, so a root that is not a CardView fails with
   * ClassCastException even if all ids are present, and no NullPointerException is reached in that
   * case. After the cast, each of the eight ids is checked in turn. With loyalty_title absent, for
   * example, the two icons and the container are found and the message names loyalty_title.
   */
  public static ItemCardLoyaltyBannerBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      // Not an id lookup, so it never takes the break. The root view fills this field directly.
      CardView cardView = (CardView) rootView;

      id = R.ViewIds.loyalty_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.ViewIds.loyalty_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The root is cast again here, and this cast cannot fail because the earlier cast already
      // succeeded.
      return new ItemCardLoyaltyBannerBinding((CardView) rootView, cardView, iconOne, iconTwo,
          containerLayout, titleView, subtitleView, textOne, textTwo, textThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardLoyaltyBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only on request, so the returned root is always the inflated view.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_loyalty_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
