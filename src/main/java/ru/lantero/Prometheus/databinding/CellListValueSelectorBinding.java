/*
 * Gives typed access to the two TextViews of the cell_list_value_selector layout, whose root is a
 * LinearLayout, so callers reach title and value through fields instead of repeated lookups.
 * inflate builds the view tree and passes its root to bind. bind finds each child by id and either
 * builds the binding or throws, naming the first id it could not find.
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

public final class CellListValueSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  private CellListValueSelectorBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView title, @NonNull final TextView value) {
    this.rootView = rootView;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListValueSelectorBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters; with false the view is not
    // attached yet. The addView below attaches it only when asked, and bind runs on the same root
    // either way.
    final View root = inflater.inflate(R.layout.cell_list_value_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListValueSelectorBinding bind(@NonNull final View rootView) {
    int id;
    // Labeled block: a failed lookup records its id and breaks out, which skips the return and
    // falls through to the throw. title is checked before value, so if both are absent title is
    // the one reported.
    missingId: {
      final TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      final TextView value = ViewBindings.findChildViewById(rootView, R.id.value);
      if (value == null) {
        id = R.id.value;
        break missingId;
      }
      // The root is cast without a check, so a root that is not a LinearLayout raises
      // ClassCastException here, after both children were found.
      return new CellListValueSelectorBinding((LinearLayout) rootView, title, value);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the exception
    // message names the view rather than an integer.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
