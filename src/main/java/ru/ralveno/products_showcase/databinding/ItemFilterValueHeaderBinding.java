/*
 * Binds the filter value header layout, whose root is a LinearLayout. inflate inflates it and
 * hands the root to bind. bind looks up six child views by id and also exposes the root under a
 * second field, then stores them all in public final fields. A missing id ends bind with a
 * NullPointerException naming the first absent view, in lookup order.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemFilterValueHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  private ItemFilterValueHeaderBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull TextView titleView, @NonNull ImageView iconView, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout contentLayout, @NonNull TextView subtitleView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterValueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, with parent used only for layout params. When attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_filter_value_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterValueHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Before each lookup, id is set to the view being searched for, so the break path reports
      // that exact view.
      id = R.id.header_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.header_icon_container;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root layout itself is also exposed as the content layout
      LinearLayout contentLayout = (LinearLayout) rootView;

      // The contentLayout step performs no lookup and leaves id untouched. id is reassigned here
      // before the next search, so the reported name stays correct.
      id = R.id.header_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The item_text view becomes valueView here, not a title. Only the id decides which child
      // lands in this field.
      id = R.id.item_text;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // rootView and contentLayout are the same object. The LinearLayout cast for contentLayout
      // already ran before the subtitle and value lookups, so a root of another type fails with
      // ClassCastException before those two are checked.
      return new ItemFilterValueHeaderBinding((LinearLayout) rootView, dividerView, titleView,
          iconView, frameLayout, contentLayout, subtitleView, valueView);
    }
    // This is reached only through a break. It turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
