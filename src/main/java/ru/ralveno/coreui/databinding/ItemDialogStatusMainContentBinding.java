/*
 * Binds the dialog status main content, a FrameLayout root holding a status icon, a title and a
 * message. inflate creates the view tree and passes it to bind. bind resolves the three children
 * by their status_ ids and constructs the holder only when all are present.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ItemDialogStatusMainContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private ItemDialogStatusMainContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStatusMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately with addView so the inflater returns the new root rather than
    // the parent.
    View root = inflater.inflate(R.layout.item_dialog_status_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStatusMainContentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // Lookups go icon, title, message. Example: if status_icon_view is found but status_title_text
    // is missing, the message names status_title_text and status_message_text is never searched.
    missingId: {
      id = R.ViewIds.status_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.status_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.status_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout whose root has a different type fails with
      // ClassCastException.
      return new ItemDialogStatusMainContentBinding((FrameLayout) rootView, iconView, titleText,
          messageText);
    }
    // The numeric id is turned into its resource name so the error text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
