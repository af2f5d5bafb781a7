/*
 * Implements ViewBinding around a NestedScrollView root; getRoot returns that field with the
 * narrower scroll type.
 */
package ru.lantero.Prometheus.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ViewPoiFilterPageBinding implements ViewBinding {
  private NestedScrollView rootView;

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
