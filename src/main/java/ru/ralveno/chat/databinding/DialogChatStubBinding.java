/*
 * Holds the views of the chat stub dialog: action button, icon, close button, title and message
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * finds the five children in order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException that names the first id it could not find.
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

public final class DialogChatStubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private DialogChatStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView actionButton, @NonNull ImageView icon,
      @NonNull ImageButton closeButton, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.closeButton = closeButton;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives bind the layout root. With attachToParent true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_chat_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatStubBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    // A break skips the remaining lookups and the return, reaching the throw with id on the child
    // not found.
    missingId: {
      id = R.id.dialogChatStubActionButton;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.dialogChatStubIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.dialogChatStubCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogChatStubTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogChatStubMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a non-ConstraintLayout root fails with
      // ClassCastException rather than the missing-view error.
      return new DialogChatStubBinding((ConstraintLayout) rootView, actionButton, icon,
           closeButton,titleText, messageText);
    }
    // Example: a missing title leaves id at R.id.dialogChatStubTitle, so the message names that
    // resource and the message view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
