package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.common.WeakMaskedEditText;

/**
 * Typed references to the views of one inflated chat input layout. Instances come only from bind,
 * which either fills every field or throws, so no field is ever null.
 */
public final class ViewChatMessageInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView firstButton;

  @NonNull
  public final ButtonView secondButton;

  @NonNull
  public final ImageButton attachButton;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final WeakMaskedEditText messageInput;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout leadingFrame;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * Private so that an instance exists only after bind has found every required view.
   */
  private ViewChatMessageInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView firstButton, @NonNull ButtonView secondButton,
      @NonNull ImageButton attachButton, @NonNull Barrier barrier, @NonNull TextView counterText,
      @NonNull Space spacer, @NonNull WeakMaskedEditText messageInput, @NonNull View divider,
      @NonNull FrameLayout leadingFrame, @NonNull ImageView leadingIcon,
      @NonNull ShapeableImageView avatarImage, @NonNull RelativeLayout contentLayout,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull FrameLayout bottomFrame, @NonNull TextView captionText,
      @NonNull ImageView trailingIcon, @NonNull View bottomDivider,
      @NonNull ImageButton actionButton, @NonNull FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.attachButton = attachButton;
    this.barrier = barrier;
    this.counterText = counterText;
    this.spacer = spacer;
    this.messageInput = messageInput;
    this.divider = divider;
    this.leadingFrame = leadingFrame;
    this.leadingIcon = leadingIcon;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.bottomFrame = bottomFrame;
    this.captionText = captionText;
    this.trailingIcon = trailingIcon;
    this.bottomDivider = bottomDivider;
    this.actionButton = actionButton;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate so the root gets layout params from it, but attaching is left
   * to addView below. That way inflate returns the layout root rather than the parent, and bind
   * receives the root. A null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ViewChatMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.G, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageInputBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after an early break, it still holds the id of the view
    // that was not found.
    int id;
    // Lookups run in field order and stop at the first missing view. Only that one is reported,
    // even if later ones are missing too.
    missingId: {
      id = R.id.r;
      // Searches the descendants of rootView, not rootView itself, so an id placed on the root
      // would never be found here.
      ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.s;
      ButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.w;
      ImageButton attachButton = ViewBindings.findChildViewById(rootView, id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.M;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.N;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.O;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.R;
      WeakMaskedEditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.S;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.T;
      FrameLayout leadingFrame = ViewBindings.findChildViewById(rootView, id);
      if (leadingFrame == null) {
        break missingId;
      }

      id = R.id.U;
      ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = R.id.V;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.X;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Y;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.p0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.q0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.r0;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.w0;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.P0;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.m1;
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root of another type fails here with
      // ClassCastException, not with the missing-view message.
      return new ViewChatMessageInputBinding((ConstraintLayout) rootView, firstButton, secondButton,
          attachButton, barrier, counterText, spacer, messageInput, divider, leadingFrame,
          leadingIcon, avatarImage, contentLayout, titleText, iconImage, subtitleText, bottomFrame,
          captionText, trailingIcon, bottomDivider, actionButton, overlayFrame);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/name
    // form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
