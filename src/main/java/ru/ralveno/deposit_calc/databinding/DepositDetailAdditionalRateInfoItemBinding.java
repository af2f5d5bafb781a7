/*
 * Binds the deposit_detail_additional_rate_info_item layout, a ConstraintLayout holding an icon
 * ImageView and a text TextView, into typed fields. inflate builds the view tree, optionally
 * attaches it and passes the root to bind. bind looks up each required child in turn and either
 * returns a binding or throws a NullPointerException naming the first missing id.
 */
package ru.ralveno.deposit_calc.databinding;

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

import ru.ralveno.deposit_calc.R;

public final class DepositDetailAdditionalRateInfoItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private DepositDetailAdditionalRateInfoItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView icon, @NonNull final TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false to the inflater makes the parent supply only layout parameters. The root is then
   * added by addView when attachToParent is true, so a true flag needs a non-null parent.
   */
  @NonNull
  public static DepositDetailAdditionalRateInfoItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.deposit_detail_additional_rate_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositDetailAdditionalRateInfoItemBinding bind(@NonNull final View rootView) {
    // id always holds the last id looked up, so after a break it names the absent child. For
    // example, if icon is found but text is not, R.id.text is left here.
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.text;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      return new DepositDetailAdditionalRateInfoItemBinding((ConstraintLayout) rootView, icon, text);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
