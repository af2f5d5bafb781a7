/*
 * Binds a filter row from R.layout.item_simple_filter, pairing a label TextView with a
 * RadioButton. bind casts the root to ConstraintLayout and uses it both as the root and as
 * contentLayout. It then looks up the label and the radio button by ID, throwing a
 * NullPointerException for the first one missing.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ItemSimpleFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as getRoot's result.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final RadioButton radioButton;

  private ItemSimpleFilterBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView labelTextView,
      @NonNull final RadioButton radioButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.labelTextView = labelTextView;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleFilterBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so only LayoutParams come from the parent; attaching is explicit and
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_simple_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleFilterBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when both children exist. It is not an ID lookup and can never take the missing-ID
      // path.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.simple_filter_label;
      final TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.simple_filter_radio;
      final RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // contentLayout fills both the root and the content parameters.
      return new ItemSimpleFilterBinding(contentLayout, contentLayout, labelTextView, radioButton);
    }
    // Names R.id.simple_filter_label if the label is missing, and otherwise
    // R.id.simple_filter_radio.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
