/*
 * Gives typed access to the thirteen children of a camera screen layout: containers, images,
 * texts, three Buttons and an ImageView named as a switch control. inflate produces the tree and
 * bind resolves each child by id in declaration order. bind returns an instance only when every
 * child is present. Any absent id ends binding with a NullPointerException naming that id, so
 * callers can treat every public field as non-null.
 */
package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.pushkin.R;

public final class FragmentCameraBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.container, not from an id matching the field name; search the layout for that
   * id when editing it.
   */
  public final RelativeLayout previewContainer;

  public final ImageView topImage;

  public final FrameLayout frameContainer;

  public final TextView captionText;

  /**
   * Bound from R.id.camera_icon_image.
   */
  public final ImageView iconImage;

  public final TextView hintText;

  public final LinearLayout linearContainer;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final Button captureButton;

  public final Button cancelButton;

  /**
   * Typed as ImageView despite its name, so Button-specific API is not reachable through this
   * field.
   */
  public final ImageView switchCameraButton;

  public final Button confirmButton;

  private FragmentCameraBinding(ConstraintLayout rootView,
      RelativeLayout previewContainer, ImageView topImage,
      FrameLayout frameContainer, TextView captionText,
      ImageView iconImage, TextView hintText,
      LinearLayout linearContainer, ImageView leftImage,
      ImageView rightImage, Button captureButton, Button cancelButton,
      ImageView switchCameraButton, Button confirmButton) {
    this.rootView = rootView;
    this.previewContainer = previewContainer;
    this.topImage = topImage;
    this.frameContainer = frameContainer;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.hintText = hintText;
    this.linearContainer = linearContainer;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.captureButton = captureButton;
    this.cancelButton = cancelButton;
    this.switchCameraButton = switchCameraButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCameraBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind casts to
    // ConstraintLayout. The parent, if given, only supplies layout params. addView below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCameraBinding bind(View rootView) {
    int id;
    // Every lookup that returns null leaves this block through break. Control skips the return and
    // reaches the throw, with id set to the view that was not found.
    missingId: {
      id = R.id.container;
      RelativeLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.camera_icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.capture_button;
      Button captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.switch_camera_button;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      // Example: if only confirm_button is missing, the twelve lookups above succeed, id is left
      // at R.id.confirm_button, and the throw reports that resource name.
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once all thirteen children have been found.
      return new FragmentCameraBinding((ConstraintLayout) rootView, previewContainer, topImage,
          frameContainer, captionText, iconImage, hintText, linearContainer, leftImage,
          rightImage, captureButton, cancelButton, switchCameraButton, confirmButton);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
