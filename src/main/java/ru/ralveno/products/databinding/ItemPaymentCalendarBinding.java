/*
 * Gives typed access to the item_payment_calendar layout: three TextViews and one ImageView under
 * a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind looks up
 * tv_date, tv_label_date, tv_timeline and tv_year in that order and stops at the first one that is
 * absent, throwing a NullPointerException with that ID's resource name. Only when all four are
 * present does it construct the binding.
 */
package ru.ralveno.products.databinding;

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

import ru.ralveno.products.R;

public final class ItemPaymentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabelDate;

  /**
   * Holds an ImageView, the type bind looks up under ID tv_timeline.
   */
  @NonNull
  public final ImageView tvTimeline;

  @NonNull
  public final TextView tvYear;

  private ItemPaymentCalendarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDate,
      @NonNull TextView tvLabelDate, @NonNull ImageView tvTimeline, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvLabelDate = tvLabelDate;
    this.tvTimeline = tvTimeline;
    this.tvYear = tvYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still set to the ID just
    // searched for.
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label_date;
      TextView tvLabelDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDate == null) {
        break missingId;
      }

      // Assigning to an ImageView variable means the view under tv_timeline must be an ImageView
      // or a subclass of it.
      id = R.id.tv_timeline;
      ImageView tvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeline == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root is cast last; a root of another type throws ClassCastException only after all
      // four children were found.
      return new ItemPaymentCalendarBinding((ConstraintLayout) rootView, tvDate, tvLabelDate,
          tvTimeline, tvYear);
    }
    // Resolves the failed ID to its resource name for the message; a missing tv_year yields a name
    // ending in id/tv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPaymentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters, while the attach itself is
    // left to the check below.
    View root = inflater.inflate(R.layout.item_payment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
