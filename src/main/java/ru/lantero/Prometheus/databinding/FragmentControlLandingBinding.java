/*
 * Implements ViewBinding by returning whatever RelativeLayout its single private field holds.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentControlLandingBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
