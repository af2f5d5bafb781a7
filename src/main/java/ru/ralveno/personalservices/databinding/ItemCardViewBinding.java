/*
 * Holds typed references to the views of the item_card_view layout, so callers can reach them
 * without doing their own id lookups. inflate builds the layout and hands its root to bind. bind
 * finds fifteen child views by id in a fixed order and passes them, with the root, to the private
 * constructor. If any lookup fails, bind stops at that id and throws, so any binding it returns
 * has every field set. getRoot returns the ConstraintLayout the binding was made from.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemCardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the header_layout view, not to a view named after the field.
   */
  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView payToolIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View bottomDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout amountContainer,
      @NonNull View divider, @NonNull Button btnConnect, @NonNull LinearLayout detailsLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView statusText,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView amountText,
      @NonNull ImageView statusIcon, @NonNull ImageView payToolIcon,
      @NonNull ConstraintLayout footerLayout, @NonNull ImageView badgeImage,
      @NonNull TextView captionText, @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.amountContainer = amountContainer;
    this.divider = divider;
    this.btnConnect = btnConnect;
    this.detailsLayout = detailsLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.cardLayout = cardLayout;
    this.amountText = amountText;
    this.statusIcon = statusIcon;
    this.payToolIcon = payToolIcon;
    this.footerLayout = footerLayout;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent still supplies layout
    // parameters, and the call returns the new layout root rather than the parent, which is the
    // view bind needs. When attachToParent is true, parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.item_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and the first null result breaks out of
    // this block. After the block, id therefore names exactly the view that was absent. The
    // lookups search the views under rootView, not rootView itself.
    missingId: {
      id = R.id.header_layout;
      LinearLayout amountContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The Button field btnConnect comes from card_action_button.
      id = R.id.card_action_button;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // statusText is read from the primary_text id, not from an id named after the field.
      id = R.id.primary_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // statusIcon and payToolIcon are read from card_icon_image and arrow_image.
      id = R.id.card_icon_image;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView payToolIcon = ViewBindings.findChildViewById(rootView, id);
      if (payToolIcon == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.card_caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than the missing-view message.
      return new ItemCardViewBinding((ConstraintLayout) rootView, amountContainer, divider,
          btnConnect, detailsLayout, titleText, subtitleText, statusText, cardLayout, amountText,
          statusIcon, payToolIcon, footerLayout, badgeImage, captionText, bottomDivider);
    }
    // Reached only through a break. Example: if header_layout through card_subtitle_text are found
    // but primary_text is not, id still holds R.id.primary_text. The message then ends with that
    // id's full resource name, of the form package:id/primary_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
