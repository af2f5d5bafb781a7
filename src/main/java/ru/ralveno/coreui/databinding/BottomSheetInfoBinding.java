/*
 * Binds the bottom_sheet_info resource. Its LinearLayout root holds an ActionView, an action
 * button, title, subtitle, body, caption and footer texts, a main icon, and a footer container
 * with its own icon. inflate always ends in bind, which collects every child by ID and throws a
 * NullPointerException naming the first one missing. contentLayout and getRoot both return the
 * root.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.actions.ActionView;

public final class BottomSheetInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ActionView actionView;

  /**
   * Filled from the view with ID descriptionText.
   */
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Filled from the view with ID closeIcon.
   */
  @NonNull
  public final ImageView footerIcon;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Filled from the view with ID secondaryText.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private BottomSheetInfoBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ActionView actionView, @NonNull TextView bodyText, @NonNull TextView captionText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView footerIcon,
      @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionView = actionView;
    this.bodyText = bodyText;
    this.captionText = captionText;
    this.contentLayout = contentLayout;
    this.footerIcon = footerIcon;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below, not by the inflater. The parent only supplies
    // layout parameters and must be non-null when attaching.
    View root = inflater.inflate(R.layout.bottom_sheet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ActionView is looked up first; if it is missing, bind reports its ID before checking
      // the root type or any other child.
      id = R.ViewIds.actionView;
      ActionView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // Cast after the actionView lookup and before the rest, so a wrong root type surfaces as
      // ClassCastException only when actionView is present.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.descriptionText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.ViewIds.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.ViewIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The footer text and icon are searched across the whole tree under rootView, not only
      // inside footerLayout.
      id = R.ViewIds.secondaryText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.ViewIds.closeIcon;
      ImageView footerIcon = ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      return new BottomSheetInfoBinding((LinearLayout) rootView, actionButton, actionView,
          bodyText, captionText, contentLayout, footerIcon, footerLayout, footerText, iconImage,
          subtitleText, titleText);
    }
    // Reached only via a break; id then names the first lookup, in the order above, that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
