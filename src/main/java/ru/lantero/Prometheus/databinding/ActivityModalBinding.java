/*
 * Implements ViewBinding over a RelativeLayout root, returning the rootView field from getRoot;
 * the class has no inflate or bind factory.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityModalBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
