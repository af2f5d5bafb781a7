/*
 * Binds the item_archive layout, whose root is a LinearLayout, to six child views looked up by id:
 * two ImageViews, a RelativeLayout, a LinearLayout and two views kept as plain View. inflate
 * creates the tree and calls bind. bind checks each id in order and throws a NullPointerException
 * naming the first absent one, so every field of a returned binding is non-null.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout badge;

  /**
   * Typed as View, so the lookup accepts any view type that has the divider id, and callers need a
   * cast to use type-specific methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView arrowIcon;

  /**
   * Looked up with the id shadow_view; like divider, it is kept as a plain View.
   */
  @NonNull
  public final View shadowView;

  private ItemArchiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull RelativeLayout badge, @NonNull View divider, @NonNull LinearLayout content,
      @NonNull ImageView arrowIcon, @NonNull View shadowView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
    this.icon = icon;
    this.badge = badge;
    this.divider = divider;
    this.content = content;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes false to the inflater and attaches the root by hand only when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static ItemArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArchiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.badge;
      RelativeLayout badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout; it
      // runs only after all six lookups succeed.
      return new ItemArchiveBinding((LinearLayout) rootView, icon, badge, divider, content, arrowIcon, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
