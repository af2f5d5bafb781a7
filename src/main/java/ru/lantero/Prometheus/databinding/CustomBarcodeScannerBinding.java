/*
 * Implements ViewBinding with a getRoot that returns the rootView field declared in this class.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class CustomBarcodeScannerBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }

}
