/*
 * Binds a LinearLayout-rooted template row to eight children: five text views, two images and one
 * circular icon. inflate creates the view unattached, adds it to the parent when asked and calls
 * bind. bind finds each child by id in a fixed order and throws on the first it cannot find,
 * naming that id, so callers get either a complete binding or an exception.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemProductsTemplateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView amountText;

  public final ImageView arrowImage;

  public final ImageView badgeImage;

  public final TextView captionText;

  public final CircleImageView iconImage;

  public final TextView footerText;

  public final TextView titleText;

  public final TextView valueText;

  /**
   * Argument order differs from field declaration order, and five parameters are TextViews. The
   * call in bind must match this list position by position, or texts land in the wrong fields
   * without a compile error.
   */
  private ItemProductsTemplateBinding(LinearLayout rootView, TextView amountText,
      CircleImageView iconImage, ImageView arrowImage, TextView captionText, TextView titleText,
      ImageView badgeImage, TextView footerText, TextView valueText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.captionText = captionText;
    this.iconImage = iconImage;
    this.footerText = footerText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProductsTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to compute layout parameters; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.R1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductsTemplateBinding bind(View rootView) {
    int id;
    // The order here decides which id the error reports. If both the arrow and the footer are
    // missing, the arrow's id is named because it is tried first.
    missingId: {
      id = R.id.a;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.J1;
      CircleImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.L3;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.p8;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.q8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.r8;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.P8;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new ItemProductsTemplateBinding((LinearLayout) rootView, amountText, iconImage,
          arrowImage, captionText, titleText, badgeImage, footerText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
