/*
 * Binds the filter value row layout. inflate inflates it and hands the root to bind. bind fetches
 * eight child views by id in a fixed order and keeps them, with the ConstraintLayout root, in
 * public final fields. The row carries both a CheckBox and a RadioButton, plus an ImageButton and
 * an ImageView. All of them are looked up unconditionally, so the layout must contain every one. A
 * missing id makes bind throw a NullPointerException naming the first absent view instead of
 * returning a partial binding.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemFilterValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageButton imageButton;

  private ItemFilterValueBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout,
      @NonNull View dividerView, @NonNull ImageView imageView, @NonNull RadioButton radioButton,
      @NonNull TextView titleView, @NonNull ImageButton imageButton) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.radioButton = radioButton;
    this.titleView = titleView;
    this.imageButton = imageButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and parent only supplies layout params. Attachment happens
    // through addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_filter_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each of the eight lookups, so a break leaves it naming the view
      // that failed. For example, if filter_image is missing, the first four lookups succeeded and
      // the message names filter_image.
      id = R.id.filter_check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.filter_control_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The id is content_layout but the field is linearLayout. Only the id decides which view is
      // bound.
      id = R.id.content_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.filter_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.filter_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.filter_radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The item_text view is stored as titleView. Any change to the layout must keep this id on
      // the view callers treat as the title.
      id = R.id.item_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.filter_action_button;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed. A missing child is
      // therefore reported ahead of any ClassCastException from a root of another type.
      return new ItemFilterValueBinding((ConstraintLayout) rootView, checkBox, frameLayout,
          linearLayout, dividerView, imageView, radioButton, titleView, imageButton);
    }
    // This runs only when a lookup broke out. It converts the failing id into its resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
