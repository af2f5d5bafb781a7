/*
 * Implements ViewBinding whose root is a RadioButton with no child references; getRoot returns the
 * rootView field.
 */
package ru.ralveno.card_order.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemPaymentButtonBinding implements ViewBinding {
  @NonNull
  private RadioButton rootView;

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }
}
