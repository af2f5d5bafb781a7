/*
 * Wraps a layout whose root is a FrameLayout with one required TextView, and gives typed access to
 * both. inflate builds the view tree and passes it to bind. bind looks up the text view by ID and
 * throws a NullPointerException naming that ID when the view is absent.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemChatTagBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tagText;

  private ItemChatTagBinding(FrameLayout rootView, TextView tagText) {
    this.rootView = rootView;
    this.tagText = tagText;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChatTagBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params from parent.
    // addView then attaches it explicitly, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chat_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatTagBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path. At that point id
    // still holds the ID that was being searched for.
    missingId: {
      id = R.ChatId.chat_tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      return new ItemChatTagBinding((FrameLayout) rootView, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
