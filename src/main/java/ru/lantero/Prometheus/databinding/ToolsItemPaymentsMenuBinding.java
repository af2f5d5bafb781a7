/*
 * Implements ViewBinding for a HotViewFlipper root; getRoot returns the rootView field unchanged,
 * and that field and getRoot are its only members.
 */
package ru.lantero.Prometheus.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.tools.HotViewFlipper;

public final class ToolsItemPaymentsMenuBinding implements ViewBinding {
  @NonNull
  private HotViewFlipper rootView;

  @Override
  @NonNull
  public HotViewFlipper getRoot() {
    return rootView;
  }
}
