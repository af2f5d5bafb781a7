/*
 * Binds the picker content layout, which has eight required children found by id, plus the
 * ConstraintLayout root repeated as containerLayout. The children are leading layout and icon,
 * main icon, title, badge, subtitle, value text and footer. inflate makes the tree and calls bind.
 * bind checks each id in turn and throws naming the first missing one, so every child must exist
 * even if a caller hides it.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ItemPickerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leadingLayout;

  /**
   * Looked up under the side_icon_view id, so that id must mark an ImageView in this layout.
   */
  @NonNull
  public final ImageView leadingIconView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView badgeIconView;

  /**
   * The root itself, taken by cast in bind, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final LinearLayout footerLayout;

  private ItemPickerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leadingLayout, @NonNull ImageView leadingIconView,
      @NonNull ImageView iconView, @NonNull TextView titleText,
      @NonNull ImageView badgeIconView, @NonNull ConstraintLayout containerLayout,
      @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.leadingLayout = leadingLayout;
    this.leadingIconView = leadingIconView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.badgeIconView = badgeIconView;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picker_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerContentBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // The order is leading_layout, side_icon_view, icon_view, item_title_text, badge_icon_view,
    // subtitle_text, value_text, footer_layout. Example: if only badge_icon_view and footer_layout
    // are missing, the exception names badge_icon_view and the later ids are never searched.
    missingId: {
      id = R.ViewIds.leading_layout;
      LinearLayout leadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (leadingLayout == null) {
        break missingId;
      }

      // The leading icon shares the side_icon_view id with the end icon of the dialog status
      // action layout.
      id = R.ViewIds.side_icon_view;
      ImageView leadingIconView = ViewBindings.findChildViewById(rootView, id);
      if (leadingIconView == null) {
        break missingId;
      }

      id = R.ViewIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.item_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.badge_icon_view;
      ImageView badgeIconView = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconView == null) {
        break missingId;
      }

      // The cast comes after five lookups, so a wrong root type shows up only once those children
      // are found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.footer_layout;
      // footer_layout must be a LinearLayout; another view type under this id fails with
      // ClassCastException here.
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor order, which differs from the lookup order only by
      // containerLayout's position.
      return new ItemPickerContentBinding((ConstraintLayout) rootView, leadingLayout,
          leadingIconView, iconView, titleText, badgeIconView, containerLayout, subtitleText,
          valueText, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
