/*
 * Wraps the inflated item-picker dialog layout, whose root is a ConstraintLayout, in one object
 * that holds typed references to its icon, title, close icon and RecyclerView list. inflate builds
 * the views and passes the root to bind. bind resolves all four children by id in a fixed order
 * and returns a binding only when every one is found.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;

public final class DialogStatementItemPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * The list view found by id picker_list. Adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView itemList;

  private DialogStatementItemPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull ImageView closeIcon,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatementItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the step below and still lets parent supply layout params.
    View root = inflater.inflate(R.layout.dialog_statement_item_picker, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatementItemPickerBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each lookup sets id first, so after a break id names the child that was missing. Lookups
      // run in this order, so if several children are missing, the first one in this order is the
      // one reported.
      id = R.ViewIds.picker_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.picker_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.picker_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.picker_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogStatementItemPickerBinding((ConstraintLayout) rootView, iconImage, titleText,
          closeIcon, itemList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
