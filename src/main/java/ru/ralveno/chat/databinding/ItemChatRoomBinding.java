/*
 * Gives typed access to the views of a chat room list row under a ConstraintLayout root. inflate
 * builds the row and delegates to bind. bind resolves eight required children by id in a fixed
 * order and stores the root itself as contentLayout. The first missing id is turned into its
 * resource name and thrown as a NullPointerException, so a returned binding holds no null views.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;

public final class ItemChatRoomBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView avatarImage;

  public final FrameLayout badgeFrame;

  /**
   * Not looked up: bind assigns the cast root here, so contentLayout and getRoot() are the same
   * object.
   */
  public final ConstraintLayout contentLayout;

  /**
   * Declared as a plain View, so the lookup accepts any view class with this id.
   */
  public final View divider;

  public final TextView nameText;

  public final TextView previewText;

  public final ImageView statusImage;

  public final TextView timeText;

  public final TextView unreadText;

  /**
   * The parameters follow bind's lookup order. Several share the TextView or ImageView type, so
   * reordered arguments would still compile but would bind views to the wrong fields.
   */
  private ItemChatRoomBinding(ConstraintLayout rootView, View divider,
      ImageView avatarImage, FrameLayout badgeFrame,
      TextView nameText, ImageView statusImage, TextView timeText,
      ConstraintLayout contentLayout, TextView previewText,
      TextView unreadText) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.badgeFrame = badgeFrame;
    this.nameText = nameText;
    this.statusImage = statusImage;
    this.timeText = timeText;
    this.contentLayout = contentLayout;
    this.previewText = previewText;
    this.unreadText = unreadText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatRoomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false, since addView is then never reached.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatRoomBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.ChatId.z0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ChatId.A0;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.ChatId.B0;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.ChatId.C0;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.ChatId.D0;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.ChatId.E0;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // This cast falls between lookups: a root of another type throws ClassCastException only
      // after the first six children were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ChatId.F0;
      TextView previewText = ViewBindings.findChildViewById(rootView, id);
      if (previewText == null) {
        break missingId;
      }

      id = R.ChatId.G0;
      TextView unreadText = ViewBindings.findChildViewById(rootView, id);
      if (unreadText == null) {
        break missingId;
      }

      return new ItemChatRoomBinding((ConstraintLayout) rootView, divider, avatarImage, badgeFrame,
          nameText, statusImage, timeText, contentLayout, previewText, unreadText);
    }
    // Example: if the divider through the time text are found but the preview text is missing, id
    // is left at R.ChatId.F0, and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
