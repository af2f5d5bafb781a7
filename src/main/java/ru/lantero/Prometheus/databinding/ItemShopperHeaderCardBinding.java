/*
 * Implements ViewBinding for a layout whose root is a single TextView, which getRoot returns.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemShopperHeaderCardBinding implements ViewBinding {
  private TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
