/*
 * Binds a layout whose LinearLayout root has eight required children: two buttons, two images, a
 * title, a RecyclerView, a frame and an inner ConstraintLayout. inflate builds the tree with
 * parent's layout params, attaches it only if asked, then calls bind. bind resolves the children
 * in a fixed order and throws a NullPointerException naming the first missing ID, so it never
 * returns a partial binding.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class ViewChatHeadBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout attachmentContainer;

  public final ImageView avatarImage;

  public final ButtonView actionButton;

  public final ImageButton closeButton;

  public final ConstraintLayout headContainer;

  public final ImageView iconImage;

  public final RecyclerView list;

  public final TextView titleText;

  /**
   * Parameters follow bind's lookup order rather than field order. The root LinearLayout and
   * headContainer are separate views; headContainer is found by its own ID.
   */
  private ViewChatHeadBinding(LinearLayout rootView, ImageButton closeButton,
      ImageView avatarImage, ImageView iconImage, RecyclerView list,
      FrameLayout attachmentContainer, TextView titleText,
      ButtonView actionButton, ConstraintLayout headContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.list = list;
    this.attachmentContainer = attachmentContainer;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.headContainer = headContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewChatHeadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself rather than parent.
    // addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewChatHeadBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress so the error path can report it. With
    // chat_head_close_button through chat_head_list present but chat_head_attachment_container
    // absent, four lookups succeed and the fifth breaks out. The exception then names
    // chat_head_attachment_container.
    missingId: {
      id = R.ChatId.chat_head_close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_attachment_container;
      FrameLayout attachmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentContainer == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_action_button;
      // findChildViewById returns a generic type, so a view with this ID that is not a ButtonView
      // throws ClassCastException at this assignment instead of taking the missing-ID path.
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ChatId.chat_head_container;
      ConstraintLayout headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      // All eight children are resolved before the root cast, so missing IDs surface before a
      // wrong root type.
      return new ViewChatHeadBinding((LinearLayout) rootView, closeButton, avatarImage, iconImage,
          list, attachmentContainer, titleText, actionButton, headContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
