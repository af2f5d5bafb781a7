/*
 * Binds a period row inflated from R.layout.item_choose_period to one typed reference. bind looks
 * up R.id.period_text under the root and, if found, stores it together with the root cast to
 * ConstraintLayout. If that view is absent, bind throws a NullPointerException carrying the ID's
 * resource name.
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

public final class ItemChoosePeriodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView periodTextView;

  private ItemChoosePeriodBinding(@NonNull final ConstraintLayout rootView,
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
  public static ItemChoosePeriodBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the parent supplies only LayoutParams; attaching is done explicitly
    // and needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_choose_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosePeriodBinding bind(@NonNull final View rootView) {
    int id;
    // With a single lookup, a break always leaves id as R.id.period_text, which the message then
    // names.
    missingId: {
      id = R.id.period_text;
      final TextView periodTextView = ViewBindings.findChildViewById(rootView, id);
      if (periodTextView == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // instead of the missing-ID error.
      return new ItemChoosePeriodBinding((ConstraintLayout) rootView, periodTextView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
