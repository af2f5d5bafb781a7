/*
 * Binds an amount-entry layout made of a title, an editable field and a suffix text inside a
 * LinearLayout. inflate builds the layout and delegates to bind. bind resolves the three children
 * in that order and builds the binding only when all are present; otherwise it throws with the
 * first missing ID's resource name.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class SumInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText sumInput;

  @NonNull
  public final TextView suffix;

  private SumInputBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull EditText sumInput, @NonNull TextView suffix) {
    this.rootView = rootView;
    this.title = title;
    this.sumInput = sumInput;
    this.suffix = suffix;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so a null parent is fine only when it is
    // false.
    View root = inflater.inflate(R.layout.sum_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, which lets the single throw below report the view
    // that failed. For example, with sum_input_field absent, id still holds that ID when the break
    // happens.
    missingId: {
      id = R.id.sum_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.sum_input_field;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.sum_suffix;
      TextView suffix = ViewBindings.findChildViewById(rootView, id);
      if (suffix == null) {
        break missingId;
      }

      return new SumInputBinding((LinearLayout) rootView, title, input, suffix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
