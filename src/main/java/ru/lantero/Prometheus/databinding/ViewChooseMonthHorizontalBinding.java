/*
 * Implements ViewBinding for a LinearLayout root; getRoot returns the rootView field unchanged,
 * with no other members.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewChooseMonthHorizontalBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
