/*
 * Wraps a layout whose root is itself a TextView. bind performs no child lookups and casts the
 * root, so getRoot and titleTextView return the same object. inflate builds the view from
 * R.layout.item_cashback_list_group_header before binding it.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.timeline.R;

public final class ItemCashbackListGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleTextView;

  private ItemCashbackListGroupHeaderBinding(@NonNull final TextView rootView,
      @NonNull final TextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashbackListGroupHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.item_cashback_list_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackListGroupHeaderBinding bind(@NonNull final View rootView) {
    // An explicit null check is needed here because this bind has no ID lookup that would
    // otherwise reject a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root view itself, so setting its text changes the root.
    final TextView titleTextView = (TextView) rootView;
    return new ItemCashbackListGroupHeaderBinding((TextView) rootView, titleTextView);
  }
}
