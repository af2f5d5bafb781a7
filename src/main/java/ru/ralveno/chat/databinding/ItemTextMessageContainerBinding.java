/*
 * Binds an already inflated FrameLayout root that holds a required message_text TextView; there is
 * no inflate method. bind returns the binding when the child is found and otherwise throws a
 * NullPointerException with the ID's resource name.
 */
package ru.ralveno.chat.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemTextMessageContainerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView messageText;

  private ItemTextMessageContainerBinding(FrameLayout rootView,
      TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemTextMessageContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ChatId.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a missing message_text is reported before a wrong
      // root type.
      return new ItemTextMessageContainerBinding((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
