/*
 * Holds typed references to the item_user_contact layout: a check box, an avatar, three text views
 * and the root. inflate creates the tree and hands its root to bind. bind looks up each child in a
 * fixed order and builds the holder, or throws naming the first child it cannot find.
 * contentLayout is not looked up at all; it is the root again, cast to ConstraintLayout.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ru.ralveno.fundraise.R;

public final class ItemUserContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * This is the same object as rootView, because bind stores the cast root here instead of finding
   * a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView thirdText;

  private ItemUserContactBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull ShapeableImageView shapeableImage, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.shapeableImage = shapeableImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so it still gets the parent's layout params. It is added
    // only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_user_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserContactBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // Lookups run in the order check box, avatar, first, second, third. If both the avatar and the
    // third text are absent, only the avatar's id is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.contact_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException before the
      // third text is even looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.contact_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and contentLayout end up holding the same
      // object.
      return new ItemUserContactBinding((ConstraintLayout) rootView, checkBox, shapeableImage,
          firstText, secondText, contentLayout, thirdText);
    }
    // The message uses the id left by the last lookup that failed, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
