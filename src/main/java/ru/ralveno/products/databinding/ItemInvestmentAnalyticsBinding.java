/*
 * Binds item_investment_analytics, a CardView root with an icon, a title and a value text. inflate
 * creates the layout and passes its root to bind. bind casts the root first, then resolves
 * analytics_icon, analytics_title and analytics_value in that order, and throws with the name of
 * the first one that is absent. The cardView field and getRoot() return the same CardView.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemInvestmentAnalyticsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, filled from the cast root rather than by an id lookup.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  private ItemInvestmentAnalyticsBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvestmentAnalyticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root. It is added to parent afterwards if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_investment_analytics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvestmentAnalyticsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child id is present.
      CardView cardView = (CardView) rootView;

      id = R.ViewIds.analytics_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.analytics_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.analytics_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and cardView refer to the
      // same view.
      return new ItemInvestmentAnalyticsBinding((CardView) rootView, cardView, iconImage, titleText, valueText);
    }
    // Example: if analytics_title is absent, id holds it at the break and the message names it;
    // analytics_value is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
