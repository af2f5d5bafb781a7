/*
 * Binds a photo confirmation layout rooted in a RelativeLayout that contains two ButtonViews, a
 * plain ImageView and a ShapeableImageView. inflate creates the tree, then bind looks up the four
 * children in order. bind returns an instance only when all four exist; otherwise it throws,
 * naming the first missing id.
 */
package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.pushkin.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentConfirmPhotoBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot's return type and the cast in bind both rely on the
   * layout's top element staying a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ButtonView confirmButton;

  public final ButtonView retakeButton;

  public final ImageView previewImage;

  public final ShapeableImageView photoImage;

  private FragmentConfirmPhotoBinding(RelativeLayout rootView,
      ButtonView confirmButton, ButtonView retakeButton,
      ImageView previewImage, ShapeableImageView photoImage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.retakeButton = retakeButton;
    this.previewImage = previewImage;
    this.photoImage = photoImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentConfirmPhotoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, reaches bind. Attaching is done
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_confirm_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentConfirmPhotoBinding bind(View rootView) {
    int id;
    // A missing child breaks to the throw below, with id naming it.
    missingId: {
      id = R.id.confirm_button;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.retake_button;
      ButtonView retakeButton = ViewBindings.findChildViewById(rootView, id);
      if (retakeButton == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.photo_image;
      ShapeableImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      return new FragmentConfirmPhotoBinding((RelativeLayout) rootView, confirmButton, retakeButton,
          previewImage, photoImage);
    }
    // Example: with confirm_button and retake_button present but preview_image absent, id is
    // R.id.preview_image, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
