package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.AudioMessage;
import ru.ralveno.ui.widget.chat.DocumentContainer;
import ru.ralveno.ui.widget.chat.ReplyContainer;

/**
 * Binding for a user message item. Two children are bound through ItemDateStatusContainerBinding
 * and one through ItemTextMessageContainerBinding.
 */
public final class ItemChatMessageUserBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AudioMessage audioMessage;

  public final ShapeableImageView avatarImage;

  public final LinearLayout bubbleLayout;

  public final FrameLayout contentFrame;

  public final DocumentContainer documentContainer;

  public final ItemDateStatusContainerBinding footerDateStatus;

  public final ItemDateStatusContainerBinding dateStatus;

  public final ImageButton menuButton;

  public final ReplyContainer replyContainer;

  public final FlexboxLayout tagsFlexbox;

  public final ItemTextMessageContainerBinding textContainer;

  public final ProgressBar uploadProgress;

  /**
   * dateStatus and footerDateStatus share a type, so passing them in swapped order compiles and
   * binds each to the other's view.
   */
  private ItemChatMessageUserBinding(LinearLayout rootView,
      FlexboxLayout tagsFlexbox, AudioMessage audioMessage,
      ItemDateStatusContainerBinding dateStatus,
      DocumentContainer documentContainer, ImageButton menuButton,
      ShapeableImageView avatarImage, FrameLayout contentFrame,
      ReplyContainer replyContainer, ItemTextMessageContainerBinding textContainer,
      ItemDateStatusContainerBinding footerDateStatus,
      LinearLayout bubbleLayout, ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.tagsFlexbox = tagsFlexbox;
    this.audioMessage = audioMessage;
    this.dateStatus = dateStatus;
    this.documentContainer = documentContainer;
    this.menuButton = menuButton;
    this.avatarImage = avatarImage;
    this.contentFrame = contentFrame;
    this.replyContainer = replyContainer;
    this.textContainer = textContainer;
    this.footerDateStatus = footerDateStatus;
    this.bubbleLayout = bubbleLayout;
    this.uploadProgress = uploadProgress;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatMessageUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatMessageUserBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.ChatId.c0;
      FlexboxLayout tagsFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (tagsFlexbox == null) {
        break missingId;
      }

      id = R.ChatId.T0;
      AudioMessage audioMessage = ViewBindings.findChildViewById(rootView, id);
      if (audioMessage == null) {
        break missingId;
      }

      id = R.ChatId.U0;
      View dateStatus = ViewBindings.findChildViewById(rootView, id);
      if (dateStatus == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view error, naming an id inside the date-status
      // layout, before the later ids here are checked.
      ItemDateStatusContainerBinding binding_dateStatus = ItemDateStatusContainerBinding.bind(dateStatus);

      id = R.ChatId.V0;
      DocumentContainer documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.ChatId.W0;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.ChatId.X0;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.ChatId.Y0;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.ChatId.Z0;
      ReplyContainer replyContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyContainer == null) {
        break missingId;
      }

      id = R.ChatId.b1;
      View textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }
      // The same holds here: a view missing inside the text container is reported before the ids
      // that follow.
      ItemTextMessageContainerBinding binding_textContainer = ItemTextMessageContainerBinding.bind(textContainer);

      id = R.ChatId.e2;
      View footerDateStatus = ViewBindings.findChildViewById(rootView, id);
      if (footerDateStatus == null) {
        break missingId;
      }
      // This is a second binding of the same layout type, built from a different id. It shares no
      // views with dateStatus.
      ItemDateStatusContainerBinding binding_footerDateStatus = ItemDateStatusContainerBinding.bind(footerDateStatus);

      id = R.ChatId.l2;
      LinearLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.ChatId.Q2;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the field declarations.
      return new ItemChatMessageUserBinding((LinearLayout) rootView, tagsFlexbox, audioMessage,
          binding_dateStatus, documentContainer, menuButton, avatarImage, contentFrame,
          replyContainer, binding_textContainer, binding_footerDateStatus, bubbleLayout,
          uploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
