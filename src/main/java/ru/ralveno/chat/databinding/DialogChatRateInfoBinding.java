/*
 * Holds the views of the chat rating info dialog: close button, yes and no buttons, icon, title
 * and message under a ConstraintLayout root. inflate creates the layout and hands its root to
 * bind. bind looks up the six children in order and builds the binding only when every one is
 * found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogChatRateInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ButtonView yesButton;

  @NonNull
  public final ButtonView noButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private DialogChatRateInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ButtonView yesButton, @NonNull ButtonView noButton,
      @NonNull ImageView icon, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.yesButton = yesButton;
    this.noButton = noButton;
    this.icon = icon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatRateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Attaching later with
    // addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_rate_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatRateInfoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    // Each failed lookup breaks past the return to the throw, keeping in id the child just
    // searched. Later children are not looked up.
    missingId: {
      id = R.id.dialogChatTopIcon;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogChatRateInfoYesButton;
      ButtonView yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.dialogChatRateInfoNoButton;
      ButtonView noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.dialogChatRateInfoIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialogChatRateInfoTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogChatRateInfoMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast only once all six children are found, so a non-ConstraintLayout root
      // throws ClassCastException here.
      return new DialogChatRateInfoBinding((ConstraintLayout) rootView, closeButton, yesButton,
          noButton, icon, titleText, messageText);
    }
    // Example: if the yes button is found but the no button is not, id holds
    // R.id.dialogChatRateInfoNoButton and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
