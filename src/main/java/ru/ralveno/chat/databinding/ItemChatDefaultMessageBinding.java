/*
 * Binds a ConstraintLayout-rooted layout to typed fields for a TextView, two ImageViews, a
 * FrameLayout and a BankTextMessageComplexLayout. inflate() creates the tree and delegates to
 * bind(). bind() resolves the five children in order and returns an immutable binding. A missing
 * child ends bind() with a NullPointerException that names its resource id, and later lookups are
 * skipped.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.BankTextMessageComplexLayout;

public final class ItemChatDefaultMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView deliveryIcon;

  @NonNull
  public final FrameLayout bubbleContainer;

  @NonNull
  public final BankTextMessageComplexLayout messageContent;

  /**
   * Private and reached only from bind(), so each field is set to a view that was actually found.
   */
  private ItemChatDefaultMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView timeText, @NonNull ImageView statusIcon, @NonNull ImageView deliveryIcon,
      @NonNull FrameLayout bubbleContainer,
      @NonNull BankTextMessageComplexLayout messageContent) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.statusIcon = statusIcon;
    this.deliveryIcon = deliveryIcon;
    this.bubbleContainer = bubbleContainer;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatDefaultMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's own root for bind().
    // Attaching, if requested, happens through addView and then requires a non-null parent.
    View root = inflater.inflate(R.layout.o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatDefaultMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The break leaves id on the lookup that failed. For example, if only the FrameLayout is
    // absent, three lookups succeed, id is R.ChatId.F, and the final lookup is skipped.
    missingId: {
      id = R.ChatId.C;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.ChatId.D;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ChatId.E;
      ImageView deliveryIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryIcon == null) {
        break missingId;
      }

      id = R.ChatId.F;
      FrameLayout bubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      id = R.ChatId.G;
      // This lookup targets the custom layout type, so the view found for this id is stored
      // through that type.
      BankTextMessageComplexLayout messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only once all five lookups succeed, so a root of
      // another type throws a ClassCastException here, not the missing-view exception.
      return new ItemChatDefaultMessageBinding((ConstraintLayout) rootView, timeText, statusIcon,
          deliveryIcon, bubbleContainer, messageContent);
    }
    // Maps the id left by the break to its resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
