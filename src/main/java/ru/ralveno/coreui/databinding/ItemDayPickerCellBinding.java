/*
 * Wraps the day-picker cell layout, a LinearLayout root with one day TextView, in a binding.
 * inflate produces the tree and delegates to bind, which requires the day_text child to exist
 * before building the holder.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ItemDayPickerCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayText;

  private ItemDayPickerCellBinding(@NonNull LinearLayout rootView, @NonNull TextView dayText) {
    this.rootView = rootView;
    this.dayText = dayText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDayPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_day_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDayPickerCellBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // With a single lookup, any missing-child failure reports day_text.
    missingId: {
      id = R.ViewIds.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      // Unlike most layouts here, the root is cast to LinearLayout, so a root of another type
      // fails with ClassCastException.
      return new ItemDayPickerCellBinding((LinearLayout) rootView, dayText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
