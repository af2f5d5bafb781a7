/*
 * Wraps the views of the item_user_bubble_contact layout in typed fields: an avatar, two text
 * views and an icon under a ConstraintLayout root. inflate builds the view tree and passes its
 * root to bind. bind finds each child below that root and packs them into one holder whose fields
 * never change. bind can also be called on its own with a view that is already inflated, and it
 * throws if any required child is absent.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.fundraise.R;

public final class ItemUserBubbleContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView iconImage;

  private ItemUserBubbleContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView shapeableImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.shapeableImage = shapeableImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserBubbleContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false applies the parent's layout params but leaves attaching to the next step. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_user_bubble_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserBubbleContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The block ends either at the return at its bottom or at a break. A break skips to the throw
    // below, with id still holding the view that was not found.
    missingId: {
      id = R.id.contact_avatar;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.contact_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.contact_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.contact_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemUserBubbleContactBinding((ConstraintLayout) rootView, shapeableImage,
          firstText, secondText, iconImage);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the exact view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
