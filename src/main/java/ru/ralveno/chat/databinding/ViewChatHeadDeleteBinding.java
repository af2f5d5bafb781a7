/*
 * Wraps a FrameLayout-rooted layout with one required ImageView found by chat_head_delete_icon.
 * inflate creates the tree using parent only for layout params, attaches it when attachToParent is
 * true, and binds it. bind returns the binding or throws a NullPointerException that carries the
 * missing ID's resource name.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ViewChatHeadDeleteBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView deleteIcon;

  private ViewChatHeadDeleteBinding(FrameLayout rootView, ImageView deleteIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewChatHeadDeleteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_chat_head_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChatHeadDeleteBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ChatId.chat_head_delete_icon;
      // If the view with this ID is not an ImageView, the cast of the generic result throws
      // ClassCastException here instead of taking the missing-ID path.
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      return new ViewChatHeadDeleteBinding((FrameLayout) rootView, deleteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
