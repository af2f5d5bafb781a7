/*
 * Binds the QR code display dialog layout: a close button, a message text, logo and icon images,
 * the QR image and its container, and three frame views, all under a ConstraintLayout root.
 * inflate produces the tree, optionally attaches it, and delegates to bind. bind resolves nine
 * child ids in sequence and returns an instance only if all resolve. On the first failure it stops
 * and throws a NullPointerException that names that id. Each field is final and set once in the
 * private constructor.
 */
package ru.ralveno.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.loans.R;

public final class DialogDisplayQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView logoImage;

  /**
   * Container for the QR image; both qrContainer and qrImage are required, so a layout lacking
   * either fails in bind.
   */
  @NonNull
  public final FrameLayout qrContainer;

  @NonNull
  public final FrameLayout qrFrameBottom;

  @NonNull
  public final FrameLayout qrFrameLeft;

  @NonNull
  public final FrameLayout qrFrameTop;

  @NonNull
  public final ImageView qrImage;

  private DialogDisplayQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button closeButton, @NonNull TextView descriptionText, @NonNull ImageView iconView,
      @NonNull ImageView logoImage, @NonNull FrameLayout qrContainer,
      @NonNull FrameLayout qrFrameBottom, @NonNull FrameLayout qrFrameLeft,
      @NonNull FrameLayout qrFrameTop, @NonNull ImageView qrImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.iconView = iconView;
    this.logoImage = logoImage;
    this.qrContainer = qrContainer;
    this.qrFrameBottom = qrFrameBottom;
    this.qrFrameLeft = qrFrameLeft;
    this.qrFrameTop = qrFrameTop;
    this.qrImage = qrImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static DialogDisplayQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though attachment is left to the check below.
    View root = inflater.inflate(R.layout.dialog_display_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisplayQrCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The search stops at the first miss. For example, if close_button, qr_container and qr_image
    // resolve but logo_image does not, the message names logo_image and icon_view is never looked
    // up.
    missingId: {
      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.qr_container;
      FrameLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_image;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // descriptionText is filled from the message_text id.
      id = R.id.message_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // qrFrameTop comes from the top_bar id, unlike the bottom and left frames, whose ids follow
      // a qr_frame_ pattern.
      id = R.id.top_bar;
      FrameLayout qrFrameTop = ViewBindings.findChildViewById(rootView, id);
      if (qrFrameTop == null) {
        break missingId;
      }

      id = R.id.qr_frame_bottom;
      FrameLayout qrFrameBottom = ViewBindings.findChildViewById(rootView, id);
      if (qrFrameBottom == null) {
        break missingId;
      }

      id = R.id.qr_frame_left;
      FrameLayout qrFrameLeft = ViewBindings.findChildViewById(rootView, id);
      if (qrFrameLeft == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical field order, not the lookup order above.
      return new DialogDisplayQrCodeBinding((ConstraintLayout) rootView, closeButton,
          descriptionText, iconView, logoImage, qrContainer, qrFrameBottom, qrFrameLeft,
          qrFrameTop, qrImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
