/*
 * Binds the item_add_plastic_card_banner layout, whose CardView root is also exposed as the
 * cardView field. The other references are its ConstraintLayout content area, its card and arrow
 * images, and its title text. bind casts the root first, then finds the four children in order,
 * throwing a NullPointerException with the resource name of the first absent view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemAddPlasticCardBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowImage;

  /**
   * This is the same object as rootView and getRoot(). findChildViewById searches only the
   * descendants of the root, so bind supplies the cast root for both.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  private ItemAddPlasticCardBannerBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView cardImage,
      @NonNull ImageView arrowImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.cardView = cardView;
    this.cardImage = cardImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPlasticCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_plastic_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPlasticCardBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another type therefore fails with
      // ClassCastException even when every child is present.
      CardView cardView = (CardView) rootView;

      id = R.ViewIds.bannerContentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The card and arrow images are both ImageViews looked up back to back. The constructor
      // takes them in this same order, and swapping them would compile.
      id = R.ViewIds.bannerCardImageId;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.ViewIds.bannerArrowImageId;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.bannerTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemAddPlasticCardBannerBinding(cardView, cardView, contentLayout,
          cardImage, arrowImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
