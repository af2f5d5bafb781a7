/*
 * Holds the views of the chat choice dialog: a primary button, icon, back button, title, options
 * container, subtitle and item picker under a ConstraintLayout root. inflate creates the layout
 * and passes its root to bind. bind looks up each of the seven children by id and only builds the
 * binding once all are found. Otherwise it throws a NullPointerException that names the first
 * missing id.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.itempicker.ChatItemPicker;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogChatChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView primaryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ChatItemPicker itemPicker;

  private DialogChatChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView primaryButton, @NonNull ImageView icon, @NonNull ImageButton backButton,
      @NonNull TextView title, @NonNull LinearLayout optionsContainer, @NonNull TextView subtitle,
      @NonNull ChatItemPicker itemPicker) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.icon = icon;
    this.backButton = backButton;
    this.title = title;
    this.optionsContainer = optionsContainer;
    this.subtitle = subtitle;
    this.itemPicker = itemPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root that bind expects rather than
    // parent. With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_chat_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatChoiceBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    // A failed lookup breaks out of this block past the return, so control reaches the throw below
    // with id still set to the child just searched. Lookups after it are skipped.
    missingId: {
      id = R.id.dialogChatChoicePrimaryButton;
      ButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.dialogChatChoiceIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialogChatChoiceBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dialogChatChoiceTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dialogChatChoiceOptionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.dialogChatChoiceSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.dialogChatChoiceItemPicker;
      ChatItemPicker itemPicker = ViewBindings.findChildViewById(rootView, id);
      if (itemPicker == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException here rather than with the missing-view
      // error.
      return new DialogChatChoiceBinding((ConstraintLayout) rootView, primaryButton, icon,
          backButton, title, optionsContainer, subtitle, itemPicker);
    }
    // Example: with the primary button, icon and back button present but no title, id holds
    // R.id.dialogChatChoiceTitle and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
