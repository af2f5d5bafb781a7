/*
 * Binds the picker cell layout, which holds four required children found by id: an indicator
 * layout, a divider, an ItemPickerContent and a RadioButton. The ConstraintLayout root is also
 * exposed as containerLayout. inflate builds the tree and passes it to bind. bind tries the ids in
 * a fixed order and throws naming the first missing one.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.itempicker.ItemPickerContent;

public final class ItemPickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Filled from the leading_layout id, so that id in the layout must point at a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout indicatorLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ItemPickerContent contentView;

  @NonNull
  public final RadioButton radioButton;

  private ItemPickerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ConstraintLayout indicatorLayout,
      @NonNull View dividerView, @NonNull ItemPickerContent contentView,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.indicatorLayout = indicatorLayout;
    this.dividerView = dividerView;
    this.contentView = contentView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerCellBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The root cast comes before every lookup, so a wrong root type fails first, with
      // ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // leading_layout is checked first. Example: if it and radio_button are both missing, only
      // leading_layout is named.
      id = R.ViewIds.leading_layout;
      ConstraintLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The content child uses cell_content_view, an id distinct from content_view used in the
      // picker item layout.
      id = R.ViewIds.cell_content_view;
      ItemPickerContent contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.ViewIds.radio_button;
      // A child under radio_button that is not a RadioButton causes ClassCastException at this
      // assignment rather than the missing-view error.
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // containerLayout and rootView are the same object; the other four fields are separate
      // children.
      return new ItemPickerCellBinding((ConstraintLayout) rootView, containerLayout,
          indicatorLayout, dividerView, contentView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
