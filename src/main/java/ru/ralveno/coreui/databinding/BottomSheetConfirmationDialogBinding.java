/*
 * Binds the bottom_sheet_confirmation_dialog resource, whose root is a LinearLayout holding texts,
 * icons, confirm and negative buttons and a links container. inflate creates the tree and passes
 * it to bind. bind fetches the children by ID, and an absent one makes it throw a
 * NullPointerException naming that ID. The public contentLayout field and getRoot refer to the
 * same LinearLayout.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.coreui.R;

public final class BottomSheetConfirmationDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Not a separate child: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the view with ID footerLayout.
   */
  @NonNull
  public final ConstraintLayout layoutLinks;

  /**
   * Filled from the view with ID secondaryText.
   */
  @NonNull
  public final TextView messageText;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final TextView titleText;

  private BottomSheetConfirmationDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionText,
      @NonNull ImageView closeIcon, @NonNull MaterialButton confirmButton,
      @NonNull LinearLayout contentLayout, @NonNull TextView descriptionText,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout layoutLinks,
      @NonNull TextView messageText, @NonNull MaterialButton negativeButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.descriptionText = descriptionText;
    this.iconImage = iconImage;
    this.layoutLinks = layoutLinks;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout parameters. The addView call does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_confirmation_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once, even when children are missing. For such a root the missing-view message is never
      // produced.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Each lookup stores its ID in id first, and a null result breaks out with id naming that
      // view. For example, if titleText and descriptionText exist but captionText does not, the
      // message names the captionText resource.
      id = R.ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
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
      ConstraintLayout layoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinks == null) {
        break missingId;
      }

      id = R.ViewIds.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.ViewIds.negativeButton;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.ViewIds.secondaryText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.ViewIds.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      return new BottomSheetConfirmationDialogBinding((LinearLayout) rootView, captionText,
          closeIcon, confirmButton, contentLayout, descriptionText, iconImage, layoutLinks,
          messageText, negativeButton, titleText);
    }
    // getResourceName gives the full package:type/entry name of the ID, which is appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
