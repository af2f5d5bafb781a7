/*
 * Holds the views of the chat item picker dialog: top icon, done button, title, close icon and
 * item list under a LinearLayout root, which also serves as the container. inflate creates the
 * layout and passes its root to bind. bind finds the five children in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class DialogChatItemPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout container;

  private DialogChatItemPickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull Button doneButton, @NonNull TextView titleText, @NonNull ImageView closeIcon,
      @NonNull RecyclerView itemList, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.icon = icon;
    this.doneButton = doneButton;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.itemList = itemList;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind needs. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_chat_item_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatItemPickerBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    // A break skips the rest of the lookups and the return, leaving id on the child that was not
    // found.
    missingId: {
      id = R.id.dialogChatTopIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.dialogChatItemPickerDoneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.dialogChatItemPickerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dialogChatItemPickerCloseIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dialogChatItemPickerItemList;
      // The result is assigned to RecyclerView, so a view with this id of another type throws
      // ClassCastException at this assignment.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // container is just the root cast to LinearLayout, so container and rootView are one object.
      // A root of another type fails here with ClassCastException after all five lookups succeed.
      LinearLayout container = (LinearLayout) rootView;

      return new DialogChatItemPickerBinding((LinearLayout) rootView, icon, doneButton, titleText,
          closeIcon, itemList, container);
    }
    // Example: with no item list, id holds R.id.dialogChatItemPickerItemList and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
