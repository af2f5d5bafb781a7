/*
 * Binds a card-rooted item to its circular avatar image and two text views. inflate creates the
 * view without attaching it and optionally adds it to parent; bind then resolves the children by
 * id in order.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemProductsMapBinding implements ViewBinding {
  private final CardView rootView;

  public final CircleImageView avatarImage;

  public final TextView subtitleText;

  public final TextView titleText;

  private ItemProductsMapBinding(CardView rootView, CircleImageView avatarImage,
      TextView subtitleText, TextView titleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemProductsMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.O1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductsMapBinding bind(View rootView) {
    int id;
    // Lookups run in the order avatar, subtitle, title. The first null breaks out with id naming
    // it, so a layout missing both texts reports only the subtitle.
    missingId: {
      id = R.id.J1;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.Y7;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ha;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, which can happen only after all
      // three children were found.
      return new ItemProductsMapBinding((CardView) rootView, avatarImage, subtitleText, titleText);
    }
    // getResourceName turns the numeric id into a readable name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
