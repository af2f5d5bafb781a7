/*
 * Holds a LinearLayout field and returns it as the root required by the ViewBinding interface.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentPaymentsMenuBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
