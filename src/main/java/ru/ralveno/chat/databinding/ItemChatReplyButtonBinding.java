/*
 * Wraps a one-button layout: inflate creates the FrameLayout root, and bind resolves the single
 * required reply button below it, throwing a NullPointerException with the button's resource name
 * if it is absent.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class ItemChatReplyButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ButtonSmall replyButton;

  private ItemChatReplyButtonBinding(FrameLayout rootView,
      ButtonSmall replyButton) {
    this.rootView = rootView;
    this.replyButton = replyButton;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChatReplyButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView, so the inflated root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatReplyButtonBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.ChatId.u0;
      // There is only one lookup, so a break here always reports R.ChatId.u0.
      ButtonSmall replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after the button was
      // found.
      return new ItemChatReplyButtonBinding((FrameLayout) rootView, replyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
