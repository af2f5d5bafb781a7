/*
 * Wraps one checkbox row: a LinearLayout holding a CheckBox, a title, a details layout and a value
 * text. It has no inflate method; both fragment bindings find the row view and pass it to bind.
 * bind resolves the four children in order and throws a NullPointerException naming the first
 * missing one. Because the fragment bindings call this bind inside their own, a broken row makes
 * the whole fragment binding fail.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class ViewDepositDetailCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * This field is filled from the view with id description_text, so the field name does not match
   * the id name.
   */
  @NonNull
  public final TextView valueText;

  private ViewDepositDetailCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView titleText,
      @NonNull LinearLayout detailsLayout, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDepositDetailCheckboxBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported below.
    int id;
    // Ids are looked up only under the given row's root. The first and second rows in a fragment
    // therefore resolve to their own children even though they use the same ids.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkbox_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // Within this row the description_text id is bound to valueText. If both details_layout and
      // description_text are missing, details_layout comes first and is the one reported.
      id = R.id.description_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ViewDepositDetailCheckboxBinding((LinearLayout) rootView, checkBox, titleText,
          detailsLayout, valueText);
    }
    // id holds the first id whose lookup failed, and getResourceName converts it to its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
