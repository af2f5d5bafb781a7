/*
 * Binds a layout rooted in a ConstraintLayout with an icon, a badge image and a label. inflate
 * builds R.layout.n0, adds the root to parent on request, and calls bind. bind finds three
 * children by id in order and takes buttonLayout from the root itself. It returns a binding or
 * throws NullPointerException naming the first missing id.
 */
package ru.ralveno.coreui.databinding;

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

import ru.ralveno.coreui.R;

public final class NumericKeyboardButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView labelText;

  private NumericKeyboardButtonLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ConstraintLayout buttonLayout,
      @NonNull ImageView badgeImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.buttonLayout = buttonLayout;
    this.badgeImage = badgeImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericKeyboardButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout's own root rather than parent, which is what bind
    // casts and stores.
    View root = inflater.inflate(R.layout.n0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return NumericKeyboardButtonLayoutBinding.bind(root);
  }

  @NonNull
  public static NumericKeyboardButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This is the first lookup; a miss here leaves id as R.ViewIds.o for the message.
      id = R.ViewIds.o;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // buttonLayout is the root itself, because findChildViewById skips the view it is given. No
      // id is checked, and a root that is not a ConstraintLayout fails here with
      // ClassCastException before badgeImage is searched.
      ConstraintLayout buttonLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.j2;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.ViewIds.b4;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // rootView and buttonLayout are passed as the same object, so getRoot() and buttonLayout
      // always refer to one view.
      return new NumericKeyboardButtonLayoutBinding((ConstraintLayout) rootView, iconImage,
          buttonLayout, badgeImage, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
