/*
 * Gives typed access to the views of the product layout inflated from R.layout.simpe_product_view.
 * bind looks up ten children by ID in a fixed order, from title_text to arrow_image, and keeps the
 * root as rootView. Any missing child stops binding with an exception that names its ID. inflate
 * only creates the tree and optionally attaches it; all lookup and checking happens in bind, so a
 * root inflated elsewhere can be bound with bind alone.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class SimpeProductViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ImageView arrowImage;

  private SimpeProductViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ConstraintLayout priceLayout, @NonNull TextView priceText,
      @NonNull ImageView productImage, @NonNull ConstraintLayout badgeLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull TextView actionText,
      @NonNull ConstraintLayout detailsLayout, @NonNull ImageView arrowImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceLayout = priceLayout;
    this.priceText = priceText;
    this.productImage = productImage;
    this.badgeLayout = badgeLayout;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.detailsLayout = detailsLayout;
    this.arrowImage = arrowImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after an unattached inflate. The unattached inflate still lets the parent supply layout
   * params.
   */
  @NonNull
  public static SimpeProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simpe_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpeProductViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.product_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_layout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // productImage is taken from the view with ID icon_image; the field name does not follow the
      // ID.
      id = R.id.icon_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.badge_layout;
      ConstraintLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // actionText is read from the view with ID label_text.
      id = R.id.label_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a root of
      // another type throws ClassCastException here rather than the missing-ID exception.
      return new SimpeProductViewBinding((ConstraintLayout) rootView, titleText, subtitleText,
          priceLayout, priceText, productImage, badgeLayout, actionLayout, actionText,
          detailsLayout, arrowImage);
    }
    // For example, if price_layout is missing, id still holds R.id.price_layout and the message
    // names it. price_text and the later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
