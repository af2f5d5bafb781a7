/*
 * Implements ViewBinding for a CardView root, with getRoot as its only accessor and no child view
 * fields.
 */
package ru.lantero.Prometheus.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ItemServicesMenuListBinding implements ViewBinding {
  private CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
