/*
 * Wraps an already-inflated ConstraintLayout whose children label and value are TextViews. Only
 * bind creates instances, since the constructor is private and there is no inflate. The content
 * card binding reuses it for its header and rate info rows.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class DepositDetailInfoItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private DepositDetailInfoItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView label, @NonNull final TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositDetailInfoItemBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // throw, which reports the resource name of the id stored last.
    missingId: {
      id = R.id.label;
      final TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.value;
      final TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout without a check, so binding a root of another type
      // throws ClassCastException.
      return new DepositDetailInfoItemBinding((ConstraintLayout) rootView, label, value);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
