/*
 * Binds a fast-filter item from R.layout.item_fast_filter. bind finds the icon ImageView and the
 * title TextView by ID, checking the icon first, and stores both with the ConstraintLayout root. A
 * missing view raises a NullPointerException naming the first absent ID.
 */
package ru.ralveno.timeline.databinding;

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

import ru.ralveno.timeline.R;

public final class ItemFastFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ImageView found under R.id.fast_filter_icon; the constructor receives it as
   * iconImageView.
   */
  @NonNull
  public final ImageView fastFilterButton;

  /**
   * Holds the TextView found under R.id.fast_filter_title; the constructor receives it as
   * titleTextView.
   */
  @NonNull
  public final TextView fastFilterName;

  private ItemFastFilterBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconImageView, @NonNull final TextView titleTextView) {
    this.rootView = rootView;
    this.fastFilterButton = iconImageView;
    this.fastFilterName = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastFilterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams; attaching is explicit and
    // requires a non-null parent.
    final View root = inflater.inflate(R.layout.item_fast_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastFilterBinding bind(@NonNull final View rootView) {
    int id;
    // If both views are absent, only R.id.fast_filter_icon is reported, because the icon is
    // checked first.
    missingId: {
      id = R.id.fast_filter_icon;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.fast_filter_title;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root type throws ClassCastException here
      // instead of the missing-ID message.
      return new ItemFastFilterBinding((ConstraintLayout) rootView, iconImageView, titleTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
