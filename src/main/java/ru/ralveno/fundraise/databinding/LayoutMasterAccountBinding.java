/*
 * Gives typed access to a title text, an icon and a value text under a ConstraintLayout root. It
 * offers only bind and no inflate, so the caller must supply a view tree that already exists. bind
 * checks the three children in order and throws naming the first absent one.
 */
package ru.ralveno.fundraise.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;

public final class LayoutMasterAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final TextView valueText;

  private LayoutMasterAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull AppCompatImageView iconImage,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMasterAccountBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves the block with its id.
    int id;
    // The order is title, icon, value. For example, if only the value text is missing, the first
    // two lookups pass and id still holds master_account_value_text when the block is left.
    missingId: {
      id = R.id.master_account_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.master_account_icon;
      // The icon is typed as AppCompatImageView, so a view with this id of a plain ImageView class
      // fails the cast instead of being reported as missing.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.master_account_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new LayoutMasterAccountBinding((ConstraintLayout) rootView, titleText, iconImage,
          valueText);
    }
    // The message gives the missing view's resource name in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
