/*
 * Gives typed access to a layout whose LinearLayout root has twelve required children, several of
 * them custom chat widgets. inflate creates the tree with parent's layout params, attaches it only
 * when attachToParent is true, and hands it to bind. bind looks up each child by ID in a fixed
 * order. It either builds the binding with all twelve or throws a NullPointerException naming the
 * first ID it could not find.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.AlertMessageContainer;
import ru.ralveno.ui.widget.chat.AudioMessage;
import ru.ralveno.ui.widget.chat.BankTextMessageComplexLayout;
import ru.ralveno.ui.widget.chat.DocumentContainer;

/**
 * Each public field is final and non-null once construction succeeds, because bind creates an
 * instance only after every lookup has returned a view.
 */
public final class ItemReplyingMessageBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AlertMessageContainer alertContainer;

  public final AudioMessage audioMessage;

  public final FlexboxLayout attachmentsLayout;

  public final ShapeableImageView avatar;

  public final DocumentContainer documentContainer;

  public final View divider;

  public final Space spacer;

  public final ImageView statusIcon;

  public final BankTextMessageComplexLayout textMessage;

  public final RelativeLayout replyContent;

  public final RelativeLayout replyLayout;

  public final TextView timeText;

  /**
   * Arguments arrive in bind's lookup order, which differs from the field declaration order. Keep
   * the two aligned when adding or removing a child.
   */
  private ItemReplyingMessageBinding(LinearLayout rootView,
      RelativeLayout replyLayout, RelativeLayout replyContent,
      Space spacer, AlertMessageContainer alertContainer,
      AudioMessage audioMessage, FlexboxLayout attachmentsLayout,
      DocumentContainer documentContainer, ShapeableImageView avatar,
      BankTextMessageComplexLayout textMessage, ImageView statusIcon,
      TextView timeText, View divider) {
    this.rootView = rootView;
    this.replyLayout = replyLayout;
    this.replyContent = replyContent;
    this.spacer = spacer;
    this.alertContainer = alertContainer;
    this.audioMessage = audioMessage;
    this.attachmentsLayout = attachmentsLayout;
    this.documentContainer = documentContainer;
    this.avatar = avatar;
    this.textMessage = textMessage;
    this.statusIcon = statusIcon;
    this.timeText = timeText;
    this.divider = divider;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemReplyingMessageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToRoot false only supplies layout params; the explicit
    // addView below does the attaching. A null parent is therefore acceptable only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_replying_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemReplyingMessageBinding bind(View rootView) {
    int id;
    // Each step assigns id before searching, so a break leaves id on the failed lookup and skips
    // every later one. If reply_spacer is missing, reply_layout and reply_content have already
    // been found, the nine lookups after the spacer never run, and the error names reply_spacer.
    missingId: {
      id = R.ChatId.reply_layout;
      RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.ChatId.reply_content;
      RelativeLayout replyContent = ViewBindings.findChildViewById(rootView, id);
      if (replyContent == null) {
        break missingId;
      }

      id = R.ChatId.reply_spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.ChatId.reply_alert_container;
      AlertMessageContainer alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.ChatId.reply_audio_message;
      AudioMessage audioMessage = ViewBindings.findChildViewById(rootView, id);
      if (audioMessage == null) {
        break missingId;
      }

      id = R.ChatId.reply_attachments;
      FlexboxLayout attachmentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsLayout == null) {
        break missingId;
      }

      id = R.ChatId.reply_document_container;
      DocumentContainer documentContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentContainer == null) {
        break missingId;
      }

      id = R.ChatId.reply_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ChatId.reply_text_message;
      BankTextMessageComplexLayout textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.ChatId.reply_status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ChatId.reply_time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.ChatId.reply_divider;
      // divider is typed as plain View, so a view of any class carrying reply_divider satisfies
      // this lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve views are found, so a missing child
      // is reported ahead of a wrong root type.
      return new ItemReplyingMessageBinding((LinearLayout) rootView, replyLayout, replyContent,
          spacer, alertContainer, audioMessage, attachmentsLayout, documentContainer, avatar,
          textMessage, statusIcon, timeText, divider);
    }
    // getResourceName turns the numeric id into its readable resource name for the message. It
    // throws Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
