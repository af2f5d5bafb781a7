/*
 * Binds the item_action_button layout: a LinearLayout root with an icon, a title and a badge
 * image. inflate creates the tree and delegates to bind, which resolves the three children by ID
 * in that order. It returns a binding only when all three exist and otherwise throws with the
 * first missing ID's name.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;

public final class ItemActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeImage;

  private ItemActionButtonBinding(@NonNull final LinearLayout rootView,
      @NonNull final ImageView iconImage, @NonNull final TextView titleText,
      @NonNull final ImageView badgeImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attachToRoot false gives the item layout parameters from that parent
    // without adding it, which suits a caller that attaches items itself.
    final View view = inflater.inflate(R.layout.item_action_button, parent, false);
    // Adding happens only on request; a true flag with a null parent fails inside addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemActionButtonBinding bind(@NonNull final View rootView) {
    int id;
    // Each failed lookup breaks here with id still set to that lookup, for example action_badge
    // when icon and title exist but the badge does not.
    missingId: {
      id = R.id.action_icon;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.action_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.action_badge;
      final ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }
      // Builds the binding from the LinearLayout root and the three children found above; a root
      // of another type throws ClassCastException.
      return new ItemActionButtonBinding((LinearLayout) rootView, iconImage, titleText, badgeImage);
    }
    // Converts the failing ID to its resource name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
