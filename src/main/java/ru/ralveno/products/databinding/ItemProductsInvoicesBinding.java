/*
 * Binds a LinearLayout-rooted row to its circular avatar image and two text views. inflate
 * inflates the layout without attaching it, optionally adds it to the parent, then hands it to
 * bind. bind looks up the three children in order and throws, naming the first missing id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemProductsInvoicesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CircleImageView avatarImage;

  public final TextView subtitleText;

  public final TextView titleText;

  private ItemProductsInvoicesBinding(LinearLayout rootView, CircleImageView avatarImage,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemProductsInvoicesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the parent's layout parameters apply; adding happens separately when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.N1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductsInvoicesBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view, which the message after the
    // block turns into a resource name.
    missingId: {
      id = R.id.J1;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.M4;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemProductsInvoicesBinding((LinearLayout) rootView, avatarImage, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
