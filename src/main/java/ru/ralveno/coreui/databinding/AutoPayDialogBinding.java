/*
 * Binds the auto_pay_dialog resource: a ConstraintLayout root with logo, close, arrow and status
 * images, title, amount, date, description and info texts, and a content frame. inflate builds the
 * tree and hands it to bind. bind looks up all ten children by ID in a fixed order and returns a
 * binding with every field set. Otherwise it throws a NullPointerException whose message names the
 * first ID not found.
 */
package ru.ralveno.coreui.databinding;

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

import ru.ralveno.coreui.R;

public final class AutoPayDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView dateText;

  /**
   * Filled from the view with ID dialogDescriptionText.
   */
  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView logoImage;

  /**
   * Filled from the view with ID iconImage.
   */
  @NonNull
  public final ImageView statusImage;

  /**
   * Filled from the view with ID dialogTitleText.
   */
  @NonNull
  public final TextView titleText;

  private AutoPayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull ImageView arrowImage, @NonNull ImageView closeImage,
      @NonNull FrameLayout contentFrame, @NonNull TextView dateText,
      @NonNull TextView descriptionText, @NonNull TextView infoText, @NonNull ImageView logoImage,
      @NonNull ImageView statusImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.contentFrame = contentFrame;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.infoText = infoText;
    this.logoImage = logoImage;
    this.statusImage = statusImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the parent only supplies layout parameters.
    // The addView below does the attaching, and it needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.auto_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayDialogBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the error path can report which view was absent. For example,
    // if contentFrame is missing, the logo and close lookups succeed, id holds the contentFrame
    // ID, and the message names that resource.
    int id;
    missingId: {
      id = R.ViewIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.ViewIds.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The lookup's result is cast to FrameLayout here. A view with this ID of another class
      // fails with ClassCastException rather than the missing-view error.
      id = R.ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.ViewIds.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.dialogTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.ViewIds.dialogDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ViewIds.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.ViewIds.iconImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens last, after every child was found.
      return new AutoPayDialogBinding((ConstraintLayout) rootView, amountText, arrowImage,
          closeImage, contentFrame, dateText, descriptionText, infoText, logoImage, statusImage,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
