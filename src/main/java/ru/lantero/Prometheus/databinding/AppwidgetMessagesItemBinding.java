/*
 * Implements ViewBinding by returning a private RelativeLayout field; the class declares no
 * inflate or bind methods.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetMessagesItemBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
