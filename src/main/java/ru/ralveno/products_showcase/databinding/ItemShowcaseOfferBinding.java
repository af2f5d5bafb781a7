/*
 * Binds the item_showcase_offer layout, whose root is a CardView holding a title text, an offer
 * image, an inner offer card and a notification icon. inflate builds the view from the resource
 * and then calls bind. bind finds the four children in order and constructs the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first ID that could not
 * be found.
 */
package ru.ralveno.products_showcase.databinding;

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

import ru.ralveno.products_showcase.R;

public final class ItemShowcaseOfferBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the offer_card child found by ID, a card nested inside the root card and distinct from
   * the object that getRoot returns.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView topNotificationIcon;

  private ItemShowcaseOfferBinding(@NonNull CardView rootView, @NonNull TextView textView,
      @NonNull ImageView imageView, @NonNull CardView cardContainer,
      @NonNull ImageView topNotificationIcon) {
    this.rootView = rootView;
    this.textView = textView;
    this.imageView = imageView;
    this.cardContainer = cardContainer;
    this.topNotificationIcon = topNotificationIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done explicitly afterwards, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_showcase_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseOfferBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is reported. If offer_image and offer_card are both absent,
    // the exception names offer_image because it is checked first.
    missingId: {
      id = R.id.product_title;
      // The title text comes from the product_title ID, an ID also used by several other bindings
      // for their own layouts.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.offer_card;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.notificationIconImage;
      ImageView topNotificationIcon = ViewBindings.findChildViewById(rootView, id);
      if (topNotificationIcon == null) {
        break missingId;
      }

      // The root is cast to CardView. A layout with a different root type throws
      // ClassCastException here, after all four lookups have passed.
      return new ItemShowcaseOfferBinding((CardView) rootView, textView, imageView, cardContainer,
          topNotificationIcon);
    }
    // id still holds the last attempted ID, and getResourceName converts it to a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
