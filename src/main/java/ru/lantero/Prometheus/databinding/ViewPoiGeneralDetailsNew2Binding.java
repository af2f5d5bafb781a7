/*
 * Keeps a single View root and returns it from getRoot to satisfy ViewBinding; no other views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ViewPoiGeneralDetailsNew2Binding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
