/*
 * Exposes a RelativeLayout root through getRoot, which returns the rootView field as it is
 * currently held.
 */
package ru.lantero.Prometheus.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentDialogYesNoDesignedBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
