/*
 * Implements ViewBinding with only getRoot, which returns the private rootView field; no
 * constructor, inflate or bind method is declared.
 */
package ru.lantero.Prometheus.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentPensionTransferLandingPage2Binding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
