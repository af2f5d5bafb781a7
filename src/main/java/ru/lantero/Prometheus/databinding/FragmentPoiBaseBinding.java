/*
 * Exposes a RelativeLayout kept in a private field as the binding root; the class declares nothing
 * else.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentPoiBaseBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
