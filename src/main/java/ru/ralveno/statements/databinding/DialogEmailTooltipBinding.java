/*
 * Wraps the inflated email tooltip layout, whose root is a FrameLayout, in one object that holds
 * typed references to its two icons, two texts and action button. inflate builds the view tree and
 * then hands its root to bind. bind can also be called on a view that was inflated somewhere else.
 * bind looks up each child by id in a fixed order. It either returns a binding with every field
 * set or throws, so callers never get a binding with a null field.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogEmailTooltipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ButtonView actionButton;

  /**
   * Not found by a child lookup: bind stores the root view itself here, so this field and getRoot
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout tooltipFrame;

  /**
   * Filled from the view whose id is tooltip_text, not from a title-named id.
   */
  @NonNull
  public final TextView titleText;

  private DialogEmailTooltipBinding(@NonNull FrameLayout rootView, @NonNull ImageView leadingIcon,
      @NonNull ImageView closeIcon, @NonNull TextView messageText,
      @NonNull ButtonView actionButton, @NonNull FrameLayout tooltipFrame,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leadingIcon = leadingIcon;
    this.closeIcon = closeIcon;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.tooltipFrame = tooltipFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEmailTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but parent still supplies the
    // layout params. Attaching is done by hand below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.dialog_email_tooltip, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmailTooltipBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup. After a break it still holds the id of the view that was not
      // found, which the code after the block reports.
      id = R.ViewIds.tooltip_icon;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.ViewIds.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.ViewIds.action_button;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast here, not looked up. A layout whose root is some other type throws
      // ClassCastException at this line.
      FrameLayout tooltipFrame = (FrameLayout) rootView;

      id = R.ViewIds.tooltip_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. Both casts yield the same object as
      // tooltipFrame.
      return new DialogEmailTooltipBinding((FrameLayout) rootView, leadingIcon, closeIcon,
          messageText, actionButton, tooltipFrame, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
