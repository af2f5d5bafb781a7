/*
 * Binds a period header inflated from R.layout.item_choose_period_header. bind looks up the same
 * R.id.period_text ID used by the period row, so both bindings expose their text view under the
 * same field name even though they inflate different layouts. If the view is missing, bind throws
 * a NullPointerException naming that ID.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ItemChoosePeriodHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView periodTextView;

  private ItemChoosePeriodHeaderBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView periodTextView) {
    this.rootView = rootView;
    this.periodTextView = periodTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosePeriodHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation; attaching happens explicitly and
    // requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_choose_period_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePeriodHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // The break leaves id as R.id.period_text, so the exception below always names that ID.
    missingId: {
      id = R.id.period_text;
      final TextView periodTextView = ViewBindings.findChildViewById(rootView, id);
      if (periodTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChoosePeriodHeaderBinding((ConstraintLayout) rootView, periodTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
