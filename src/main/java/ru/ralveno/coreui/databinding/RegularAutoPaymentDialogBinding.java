/*
 * Binds a dialog layout, R.layout.regular_auto_payment_dialog, whose parts are a header and icon
 * area, title, amount, date, message, button text and info icon. inflate produces the tree and
 * delegates to bind. bind resolves ten dialog_* ids in order and throws naming the first that is
 * absent. The private constructor runs only with every view present, so all public fields are
 * non-null on a returned instance.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.coreui.R.ViewIds;

public final class RegularAutoPaymentDialogBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final ImageView infoIcon;

  /**
   * A FrameLayout; the dialog_icon_container view must be exactly that type (or a subclass) for
   * the assignment to hold.
   */
  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final TextView messageText;

  /**
   * Bound to dialog_button_text. It is a TextView in this layout, not a button widget.
   */
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this. Six TextView/ImageView pairs share types, so positional mix-ups would
   * compile; the call site must follow this exact parameter order.
   */
  private RegularAutoPaymentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionIcon, @NonNull TextView amountText, @NonNull ImageView closeIcon,
      @NonNull TextView dateText, @NonNull ImageView headerIcon, @NonNull ImageView infoIcon,
      @NonNull FrameLayout iconContainer, @NonNull TextView messageText,
      @NonNull TextView buttonText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.amountText = amountText;
    this.closeIcon = closeIcon;
    this.dateText = dateText;
    this.headerIcon = headerIcon;
    this.infoIcon = infoIcon;
    this.iconContainer = iconContainer;
    this.messageText = messageText;
    this.buttonText = buttonText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularAutoPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but is not attached during inflation, and the returned root
    // is what bind receives.
    View root = inflater.inflate(R.layout.regular_auto_payment_dialog, parent, false);
    // If true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularAutoPaymentDialogBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // Lookup order is action, close, icon container, header, title, amount, date, message,
      // button, info. With several views missing, the earliest in this sequence is reported.
      id = ViewIds.dialog_action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_icon_container;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = ViewIds.dialog_header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = ViewIds.dialog_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.dialog_amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.dialog_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.dialog_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.dialog_button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = ViewIds.dialog_info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root of the dialog layout is not a ConstraintLayout.
      return new RegularAutoPaymentDialogBinding((ConstraintLayout) rootView, actionIcon, amountText,
          closeIcon, dateText, headerIcon, infoIcon, iconContainer, messageText, buttonText,
          titleText);
    }
    // Converts the failed id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
