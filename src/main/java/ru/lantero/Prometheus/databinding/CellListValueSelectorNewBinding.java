/*
 * Gives typed access to the divider, icon and label views of the cell_list_value_selector_new
 * layout, whose root is a ConstraintLayout. inflate creates the tree and hands it to bind, the
 * single place where the children are resolved. bind looks up each required child in a fixed order
 * and either constructs the binding or throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package ru.lantero.Prometheus.databinding;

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

import ru.lantero.Prometheus.R;

public final class CellListValueSelectorNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private CellListValueSelectorNewBinding(@NonNull final ConstraintLayout rootView,
                                          @NonNull final View divider, @NonNull final ImageView icon,
                                          @NonNull final TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellListValueSelectorNewBinding inflate(@NonNull final LayoutInflater inflater,
                                                        @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so layout parameters come from parent. Attachment is a separate
    // addView step, done only when attachToParent is true.
    final View root = inflater.inflate(R.layout.cell_list_value_selector_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellListValueSelectorNewBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run divider, icon, label. The first null records its id and breaks to the throw
    // after this block, so later children are never searched once one is missing.
    missingId: {
      // divider is typed as plain View, so any widget with that id satisfies it, while icon and
      // label must be an ImageView and a TextView or the assignment throws ClassCastException.
      final View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }
      final ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        id = R.id.icon;
        break missingId;
      }
      final TextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }
      // Reached only when all three children exist. The unchecked cast requires the layout root to
      // be a ConstraintLayout.
      return new CellListValueSelectorNewBinding((ConstraintLayout) rootView, divider, icon, label);
    }
    // Runs only after a break, when id holds the missing view's id, and turns it into a readable
    // resource name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
