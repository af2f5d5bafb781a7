/*
 * Binds the picker item layout: an icon ImageView, an ItemPickerContent child and the
 * ConstraintLayout root, also exposed as containerLayout. inflate builds the tree and calls bind.
 * bind requires picker_icon_view and content_view to exist before returning the holder.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.itempicker.ItemPickerContent;

public final class ItemPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as the custom ItemPickerContent view, so the layout must place that class under
   * content_view.
   */
  @NonNull
  public final ItemPickerContent contentView;

  private ItemPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ConstraintLayout containerLayout, @NonNull ItemPickerContent contentView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      // The icon is searched first. A missing icon is reported even when the root type is also
      // wrong, because the cast comes later.
      id = R.ViewIds.picker_icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a wrong root type surfaces only after
      // picker_icon_view is found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.content_view;
      // The generic lookup lets the result be assigned as ItemPickerContent directly. A view of
      // another class under this id throws ClassCastException at the assignment.
      ItemPickerContent contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new ItemPickerBinding((ConstraintLayout) rootView, iconView, containerLayout,
          contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
