/*
 * Binds a small button layout, R.layout.regular_auto_payment_dialog_button, exposing a card, a
 * frame container, an icon and a label. inflate creates the tree and passes it to bind. bind finds
 * the four ids and throws naming the first missing one. Only then does the private constructor
 * store them.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.coreui.R.ViewIds;

public final class RegularAutoPaymentDialogButtonBinding implements ViewBinding {
  /**
   * The root given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonCard;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final ImageView buttonIcon;

  @NonNull
  public final TextView buttonText;

  /**
   * Parameter order (container, icon, text, card) differs from field order, which starts with
   * buttonCard. Values are assigned by name, so the order matters only at the call site in bind.
   */
  private RegularAutoPaymentDialogButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout buttonContainer, @NonNull ImageView buttonIcon,
      @NonNull TextView buttonText, @NonNull CardView buttonCard) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.buttonCard = buttonCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegularAutoPaymentDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root itself, not the parent, is returned; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.regular_auto_payment_dialog_button, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegularAutoPaymentDialogButtonBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // Checked in the order container, icon, text, card. If both button_icon and button_card were
      // missing, button_icon is reported.
      id = ViewIds.button_container;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ViewIds.button_icon;
      ImageView buttonIcon = ViewBindings.findChildViewById(rootView, id);
      if (buttonIcon == null) {
        break missingId;
      }

      id = ViewIds.button_text;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = ViewIds.button_card;
      // Requires a CardView (or subclass) under id button_card.
      CardView buttonCard = ViewBindings.findChildViewById(rootView, id);
      if (buttonCard == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new RegularAutoPaymentDialogButtonBinding((ConstraintLayout) rootView,
          buttonContainer, buttonIcon, buttonText, buttonCard);
    }
    // id still holds the failed lookup, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
