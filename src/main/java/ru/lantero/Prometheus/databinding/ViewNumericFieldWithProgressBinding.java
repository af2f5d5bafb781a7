/*
 * Supplies a LinearLayout root for ViewBinding; getRoot returns the private field unchanged and
 * binds no children.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ViewNumericFieldWithProgressBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
