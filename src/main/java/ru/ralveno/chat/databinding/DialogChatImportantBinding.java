/*
 * Holds the views of the important-message dialog: icon, close button, an embedded bank message
 * item, title text and action button under a ConstraintLayout root. inflate creates the layout and
 * hands its root to bind. bind finds each child in order and wraps the message item view in its
 * own nested binding. It throws a NullPointerException naming the first id it cannot find.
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

public final class DialogChatImportantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ItemChatMessageBankBinding messageItem;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ButtonView actionButton;

  private DialogChatImportantBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageButton closeButton, @NonNull ItemChatMessageBankBinding messageItem,
      @NonNull TextView titleText, @NonNull ButtonView actionButton) {
    this.rootView = rootView;
    this.icon = icon;
    this.closeButton = closeButton;
    this.messageItem = messageItem;
    this.titleText = titleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatImportantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_chat_important, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatImportantBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    missingId: {
      id = R.id.dialogChatImportantIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialogChatImportantCloseButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogChatImportantMessageItem;
      View messageItem = ViewBindings.findChildViewById(rootView, id);
      if (messageItem == null) {
        break missingId;
      }
      // The found view is handed to ItemChatMessageBankBinding.bind before the title lookup, so
      // messageItem exposes that nested binding rather than a plain View. That bind runs even if a
      // later lookup here fails.
      ItemChatMessageBankBinding messageItemBinding = ItemChatMessageBankBinding.bind(messageItem);

      id = R.id.dialogChatImportantTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogChatImportantActionButton;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast last, so a non-ConstraintLayout root fails with ClassCastException only
      // after all children are found.
      return new DialogChatImportantBinding((ConstraintLayout) rootView, icon, closeButton,
          messageItemBinding, titleText, actionButton);
    }
    // Example: a missing action button leaves id at R.id.dialogChatImportantActionButton, which
    // the message then names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
