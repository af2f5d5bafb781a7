/*
 * Implements ViewBinding by returning a private LinearLayout field; the class declares no inflate
 * or bind methods.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class AppwidgetMessagesLayoutBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
