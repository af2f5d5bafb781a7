/*
 * Binds deposit_detail_main_info_item, a ConstraintLayout with label and value TextViews. inflate
 * creates the view tree and delegates to bind, which either returns a fully populated binding or
 * throws. Callers then reach the children through the public final fields and place getRoot in the
 * hierarchy.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class DepositDetailMainInfoItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  private DepositDetailMainInfoItemBinding(@NonNull final ConstraintLayout rootView,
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

  /**
   * parent is passed to the inflater only to resolve the root's layout parameters. Attaching is
   * done separately by addView so the inflater returns the new root rather than parent, which is
   * what bind must receive.
   */
  @NonNull
  public static DepositDetailMainInfoItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.deposit_detail_main_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositDetailMainInfoItemBinding bind(@NonNull final View rootView) {
    // Lookups run label first, then value, and the first null breaks out, so when both are absent
    // only label is reported.
    int id;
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
      return new DepositDetailMainInfoItemBinding((ConstraintLayout) rootView, label, value);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
