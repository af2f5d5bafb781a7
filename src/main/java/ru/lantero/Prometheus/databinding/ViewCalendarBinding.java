/*
 * Gives typed access to the view_calendar layout: twenty-eight day labels and four week rows held
 * under a LinearLayout root. inflate creates the layout from that resource and hands its root to
 * bind. bind resolves all thirty-two children by id, the labels in numeric order and then the
 * rows, before calling the private constructor. The first absent id stops the chain and is
 * reported in a NullPointerException, so an instance is only ever built with every field set. bind
 * may also be given a root inflated by other code, provided it is a LinearLayout.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ViewCalendarBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind sets it from the view it was given after
   * casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * dayLabel1 to dayLabel28 each map to the resource id day_label_N with the same number, as bind
   * shows, so field numbers and id numbers stay aligned.
   */
  @NonNull
  public final TextView dayLabel1;

  @NonNull
  public final TextView dayLabel2;

  @NonNull
  public final TextView dayLabel3;

  @NonNull
  public final TextView dayLabel4;

  @NonNull
  public final TextView dayLabel5;

  @NonNull
  public final TextView dayLabel6;

  @NonNull
  public final TextView dayLabel7;

  @NonNull
  public final TextView dayLabel8;

  @NonNull
  public final TextView dayLabel9;

  @NonNull
  public final TextView dayLabel10;

  @NonNull
  public final TextView dayLabel11;

  @NonNull
  public final TextView dayLabel12;

  @NonNull
  public final TextView dayLabel13;

  @NonNull
  public final TextView dayLabel14;

  @NonNull
  public final TextView dayLabel15;

  @NonNull
  public final TextView dayLabel16;

  @NonNull
  public final TextView dayLabel17;

  @NonNull
  public final TextView dayLabel18;

  @NonNull
  public final TextView dayLabel19;

  @NonNull
  public final TextView dayLabel20;

  @NonNull
  public final TextView dayLabel21;

  @NonNull
  public final TextView dayLabel22;

  @NonNull
  public final TextView dayLabel23;

  @NonNull
  public final TextView dayLabel24;

  @NonNull
  public final TextView dayLabel25;

  @NonNull
  public final TextView dayLabel26;

  @NonNull
  public final TextView dayLabel27;

  @NonNull
  public final TextView dayLabel28;

  /**
   * weekRow1 to weekRow4 map to week_row_1 to week_row_4 and are looked up only after all
   * twenty-eight labels are found.
   */
  @NonNull
  public final LinearLayout weekRow1;

  @NonNull
  public final LinearLayout weekRow2;

  @NonNull
  public final LinearLayout weekRow3;

  @NonNull
  public final LinearLayout weekRow4;

  /**
   * Private, so bind is the one path that creates an instance. The parameter order here must match
   * the argument order in bind's final call, since all labels share one type and a swap would
   * still compile.
   */
  private ViewCalendarBinding(@NonNull LinearLayout rootView, @NonNull TextView dayLabel1,
      @NonNull TextView dayLabel2, @NonNull TextView dayLabel3, @NonNull TextView dayLabel4,
      @NonNull TextView dayLabel5, @NonNull TextView dayLabel6, @NonNull TextView dayLabel7,
      @NonNull TextView dayLabel8, @NonNull TextView dayLabel9, @NonNull TextView dayLabel10,
      @NonNull TextView dayLabel11, @NonNull TextView dayLabel12, @NonNull TextView dayLabel13,
      @NonNull TextView dayLabel14, @NonNull TextView dayLabel15, @NonNull TextView dayLabel16,
      @NonNull TextView dayLabel17, @NonNull TextView dayLabel18, @NonNull TextView dayLabel19,
      @NonNull TextView dayLabel20, @NonNull TextView dayLabel21, @NonNull TextView dayLabel22,
      @NonNull TextView dayLabel23, @NonNull TextView dayLabel24, @NonNull TextView dayLabel25,
      @NonNull TextView dayLabel26, @NonNull TextView dayLabel27, @NonNull TextView dayLabel28,
      @NonNull LinearLayout weekRow1, @NonNull LinearLayout weekRow2,
      @NonNull LinearLayout weekRow3, @NonNull LinearLayout weekRow4) {
    // Stores the views as given; every argument was already checked non-null in bind, which is why
    // no checks appear here.
    this.rootView = rootView;
    this.dayLabel1 = dayLabel1;
    this.dayLabel2 = dayLabel2;
    this.dayLabel3 = dayLabel3;
    this.dayLabel4 = dayLabel4;
    this.dayLabel5 = dayLabel5;
    this.dayLabel6 = dayLabel6;
    this.dayLabel7 = dayLabel7;
    this.dayLabel8 = dayLabel8;
    this.dayLabel9 = dayLabel9;
    this.dayLabel10 = dayLabel10;
    this.dayLabel11 = dayLabel11;
    this.dayLabel12 = dayLabel12;
    this.dayLabel13 = dayLabel13;
    this.dayLabel14 = dayLabel14;
    this.dayLabel15 = dayLabel15;
    this.dayLabel16 = dayLabel16;
    this.dayLabel17 = dayLabel17;
    this.dayLabel18 = dayLabel18;
    this.dayLabel19 = dayLabel19;
    this.dayLabel20 = dayLabel20;
    this.dayLabel21 = dayLabel21;
    this.dayLabel22 = dayLabel22;
    this.dayLabel23 = dayLabel23;
    this.dayLabel24 = dayLabel24;
    this.dayLabel25 = dayLabel25;
    this.dayLabel26 = dayLabel26;
    this.dayLabel27 = dayLabel27;
    this.dayLabel28 = dayLabel28;
    this.weekRow1 = weekRow1;
    this.weekRow2 = weekRow2;
    this.weekRow3 = weekRow3;
    this.weekRow4 = weekRow4;
  }

  /**
   * Returns the same root view that bind received, never the parent passed to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout
    // parameters while still returning the calendar's own root view.
    View root = inflater.inflate(R.layout.view_calendar, parent, false);
    // Added by hand only when asked. With attachToParent true the parent must be non-null, and the
    // binding's root is the added view rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step calls ViewBindings.findChildViewById, which searches the children of the given root
   * and their descendants; a null result means that id is absent below the root.
   */
  @NonNull
  public static ViewCalendarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // A break from any step leaves the labeled block and skips the constructor, and id still holds
    // the id of the failed lookup, which the code below names. For example, if day_label_5 and
    // week_row_2 are both absent, the chain stops at day_label_5 and only that one is reported.
    missingId: {
      id = R.id.day_label_1;
      TextView dayLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel1 == null) {
        break missingId;
      }

      id = R.id.day_label_2;
      TextView dayLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel2 == null) {
        break missingId;
      }

      id = R.id.day_label_3;
      TextView dayLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel3 == null) {
        break missingId;
      }

      id = R.id.day_label_4;
      TextView dayLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel4 == null) {
        break missingId;
      }

      id = R.id.day_label_5;
      TextView dayLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel5 == null) {
        break missingId;
      }

      id = R.id.day_label_6;
      TextView dayLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel6 == null) {
        break missingId;
      }

      id = R.id.day_label_7;
      TextView dayLabel7 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel7 == null) {
        break missingId;
      }

      id = R.id.day_label_8;
      TextView dayLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel8 == null) {
        break missingId;
      }

      id = R.id.day_label_9;
      TextView dayLabel9 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel9 == null) {
        break missingId;
      }

      id = R.id.day_label_10;
      TextView dayLabel10 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel10 == null) {
        break missingId;
      }

      id = R.id.day_label_11;
      TextView dayLabel11 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel11 == null) {
        break missingId;
      }

      id = R.id.day_label_12;
      TextView dayLabel12 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel12 == null) {
        break missingId;
      }

      id = R.id.day_label_13;
      TextView dayLabel13 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel13 == null) {
        break missingId;
      }

      id = R.id.day_label_14;
      TextView dayLabel14 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel14 == null) {
        break missingId;
      }

      id = R.id.day_label_15;
      TextView dayLabel15 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel15 == null) {
        break missingId;
      }

      id = R.id.day_label_16;
      TextView dayLabel16 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel16 == null) {
        break missingId;
      }

      id = R.id.day_label_17;
      TextView dayLabel17 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel17 == null) {
        break missingId;
      }

      id = R.id.day_label_18;
      TextView dayLabel18 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel18 == null) {
        break missingId;
      }

      id = R.id.day_label_19;
      TextView dayLabel19 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel19 == null) {
        break missingId;
      }

      id = R.id.day_label_20;
      TextView dayLabel20 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel20 == null) {
        break missingId;
      }

      id = R.id.day_label_21;
      TextView dayLabel21 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel21 == null) {
        break missingId;
      }

      id = R.id.day_label_22;
      TextView dayLabel22 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel22 == null) {
        break missingId;
      }

      id = R.id.day_label_23;
      TextView dayLabel23 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel23 == null) {
        break missingId;
      }

      id = R.id.day_label_24;
      TextView dayLabel24 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel24 == null) {
        break missingId;
      }

      id = R.id.day_label_25;
      TextView dayLabel25 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel25 == null) {
        break missingId;
      }

      id = R.id.day_label_26;
      TextView dayLabel26 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel26 == null) {
        break missingId;
      }

      id = R.id.day_label_27;
      TextView dayLabel27 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel27 == null) {
        break missingId;
      }

      // The final label lookup; if it succeeds, all twenty-eight labels are known to be present.
      id = R.id.day_label_28;
      TextView dayLabel28 = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel28 == null) {
        break missingId;
      }

      // Row lookups start only after the last label is found, so a missing label always takes
      // precedence over a missing row in the error.
      id = R.id.week_row_1;
      LinearLayout weekRow1 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow1 == null) {
        break missingId;
      }

      id = R.id.week_row_2;
      LinearLayout weekRow2 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow2 == null) {
        break missingId;
      }

      id = R.id.week_row_3;
      LinearLayout weekRow3 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow3 == null) {
        break missingId;
      }

      // The last lookup; once it passes, the block reaches the constructor and never falls through
      // to the error code.
      id = R.id.week_row_4;
      LinearLayout weekRow4 = ViewBindings.findChildViewById(rootView, id);
      if (weekRow4 == null) {
        break missingId;
      }

      // Arguments are passed in the same order as the constructor's parameters; the cast requires
      // the root to be a LinearLayout and otherwise throws ClassCastException.
      return new ViewCalendarBinding((LinearLayout) rootView, dayLabel1, dayLabel2, dayLabel3,
          dayLabel4, dayLabel5, dayLabel6, dayLabel7, dayLabel8, dayLabel9, dayLabel10, dayLabel11,
          dayLabel12, dayLabel13, dayLabel14, dayLabel15, dayLabel16, dayLabel17, dayLabel18,
          dayLabel19, dayLabel20, dayLabel21, dayLabel22, dayLabel23, dayLabel24, dayLabel25,
          dayLabel26, dayLabel27, dayLabel28, weekRow1, weekRow2, weekRow3, weekRow4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, giving a
    // readable message in place of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is this fixed prefix followed by that name. The exception is thrown rather than
    // returning null, so callers never receive a partly bound calendar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
