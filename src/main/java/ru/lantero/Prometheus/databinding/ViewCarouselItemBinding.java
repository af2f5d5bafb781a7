/*
 * Implements ViewBinding with a plain View root, which getRoot returns directly from the rootView
 * field.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewCarouselItemBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
