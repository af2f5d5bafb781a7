/*
 * Implements ViewBinding with a RelativeLayout root and no child references; getRoot returns the
 * rootView field.
 */
package ru.ralveno.card_order.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDesignTariffBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
