/*
 * Collects the views of the item_user_payed layout into typed fields: a title, an icon, an avatar,
 * two text views and the root. inflate builds the tree and passes its root to bind. bind searches
 * the children in a fixed order and returns a holder, or throws naming the first one missing.
 * contentLayout is the root itself, not a child, so it needs no lookup.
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

public final class ItemUserPayedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShapeableImageView shapeableImage;

  @NonNull
  public final TextView firstText;

  /**
   * This holds the same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView secondText;

  private ItemUserPayedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull ShapeableImageView shapeableImage,
      @NonNull TextView firstText, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.shapeableImage = shapeableImage;
    this.firstText = firstText;
    this.contentLayout = contentLayout;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPayedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent's layout params still apply. It is
    // attached only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_payed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPayedBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The search order is title, icon, avatar, first text, second text. With the icon and the
    // second text both absent, the exception names the icon, since the search stops at the first
    // gap.
    missingId: {
      id = R.id.payed_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.payed_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.payed_avatar;
      ShapeableImageView shapeableImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImage == null) {
        break missingId;
      }

      id = R.id.payed_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // This cast runs before the second text is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException even when that text is missing.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.payed_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemUserPayedBinding((ConstraintLayout) rootView, titleText, iconImage,
          shapeableImage, firstText, contentLayout, secondText);
    }
    // The failing id becomes a package:type/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
