/*
 * Binds the update banner layout, whose CardView root also fills the cardView field. inflate
 * builds R.layout.item_card_update_pvk_banner and calls bind. bind resolves two ImageViews, two
 * TextViews and a LinearLayout footer by id, stopping at the first one that is absent.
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

public final class ItemCardUpdatePvkBannerBinding implements ViewBinding {
  private final CardView rootView;

  public final ImageView iconOne;

  public final CardView cardView;

  public final ImageView iconTwo;

  public final TextView titleView;

  public final TextView subtitleView;

  public final LinearLayout footerLayout;

  private ItemCardUpdatePvkBannerBinding(CardView rootView, ImageView iconOne,
      CardView cardView, ImageView iconTwo, TextView titleView,
      TextView subtitleView, LinearLayout footerLayout) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.cardView = cardView;
    this.iconTwo = iconTwo;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemCardUpdatePvkBannerBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      // pvk_icon is checked before the root is cast, so when it is absent the exception names it
      // even if the root is not a CardView.
      id = R.ViewIds.pvk_icon;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // The cast sits between lookups. With pvk_icon present, a non-CardView root throws
      // ClassCastException here, before banner_icon or any later id is checked.
      CardView cardView = (CardView) rootView;

      // ItemCardBannerBinding also looks up banner_icon. Each binding searches only the root
      // passed to it, so the view found depends on that root.
      id = R.ViewIds.banner_icon;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.pvk_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.pvk_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.ViewIds.pvk_footer;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new ItemCardUpdatePvkBannerBinding((CardView) rootView, iconOne, cardView, iconTwo,
          titleView, subtitleView, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardUpdatePvkBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only on request, so the returned root is the inflated view. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_update_pvk_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
