/*
 * Gives typed access to the three text views of item_poi_schedule under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind, which looks up open_time_text, close_time_text
 * and break_time_text in that order. The first id not found is named in the exception; otherwise
 * the three views are stored once in final fields.
 */
package ru.ralveno.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.map.R;

public final class ItemPoiScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from open_time_text.
   */
  @NonNull
  public final TextView breakTimeText;

  /**
   * Filled from close_time_text.
   */
  @NonNull
  public final TextView workTimeText;

  /**
   * Filled from break_time_text.
   */
  @NonNull
  public final TextView dinnerTimeText;

  private ItemPoiScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breakTimeText, @NonNull TextView workTimeText,
      @NonNull TextView dinnerTimeText) {
    this.rootView = rootView;
    this.breakTimeText = breakTimeText;
    this.workTimeText = workTimeText;
    this.dinnerTimeText = dinnerTimeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only lends layout parameters; attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_poi_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiScheduleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id still set to the missing id.
    missingId: {
      id = R.id.open_time_text;
      TextView breakTimeText = ViewBindings.findChildViewById(rootView, id);
      if (breakTimeText == null) {
        break missingId;
      }

      id = R.id.close_time_text;
      TextView workTimeText = ViewBindings.findChildViewById(rootView, id);
      if (workTimeText == null) {
        break missingId;
      }

      id = R.id.break_time_text;
      TextView dinnerTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dinnerTimeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the row is not a ConstraintLayout.
      return new ItemPoiScheduleBinding((ConstraintLayout) rootView, breakTimeText, workTimeText,
          dinnerTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
