/*
 * Holds the views of the chat heads promo dialog: two small buttons, each with an icon, plus title
 * and message text under a LinearLayout root. inflate creates the layout and passes its root to
 * bind. bind finds all six children by id before building the binding. The first one it cannot
 * find stops the search and is named in a NullPointerException.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class DialogChatHeadsPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonSmall firstButton;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ButtonSmall secondButton;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private DialogChatHeadsPromoBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonSmall firstButton, @NonNull ImageView firstIcon,
      @NonNull ButtonSmall secondButton, @NonNull ImageView secondIcon,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstIcon = firstIcon;
    this.secondButton = secondButton;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatHeadsPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root for bind. Attaching is done
    // afterwards by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chat_heads_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatHeadsPromoBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    // Each break skips the return and lands on the throw, with id left on the child that was not
    // found.
    missingId: {
      id = R.id.dialogChatHeadsPromoFirstButton;
      ButtonSmall firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.dialogChatHeadsPromoFirstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.dialogChatHeadsPromoSecondButton;
      ButtonSmall secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.dialogChatHeadsPromoSecondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.dialogChatHeadsPromoTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogChatHeadsPromoMessageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every child lookup
      // has succeeded.
      return new DialogChatHeadsPromoBinding((LinearLayout) rootView, firstButton, firstIcon,
          secondButton, secondIcon, titleText, messageText);
    }
    // Example: if only the second icon is missing, the two earlier lookups pass, id holds
    // R.id.dialogChatHeadsPromoSecondIcon, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
