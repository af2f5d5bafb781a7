/*
 * Binds a ConstraintLayout-rooted banner to an icon image and two text views, exposing the root a
 * second time as contentLayout. inflate builds the view unattached, adds it to parent when asked
 * and calls bind. bind looks up the children in order and reports the first missing id by name.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemSecureBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  public final ConstraintLayout contentLayout;

  public final ImageView iconImage;

  public final TextView descriptionText;

  public final TextView titleText;

  private ItemSecureBannerBinding(ConstraintLayout rootView, ImageView iconImage,
      ConstraintLayout contentLayout, TextView titleText, TextView descriptionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSecureBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.V1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSecureBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.O5;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root is cast between lookups. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException only if the icon was found, and before the texts are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.m7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.n7;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // contentLayout fills both the root parameter and the contentLayout parameter.
      return new ItemSecureBannerBinding(contentLayout, iconImage, contentLayout, titleText,
          descriptionText);
    }
    // id still holds the lookup that failed; for example, it is the title's id when the icon
    // exists but the title does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
