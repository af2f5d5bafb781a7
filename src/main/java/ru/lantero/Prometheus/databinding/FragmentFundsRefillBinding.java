/*
 * Exposes a LinearLayout root through ViewBinding; getRoot returns whatever rootView currently
 * holds.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentFundsRefillBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
