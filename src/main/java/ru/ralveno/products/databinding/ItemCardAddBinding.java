/*
 * Exposes a FrameLayout field as the binding root through getRoot, the only method ViewBinding
 * requires.
 */
package ru.ralveno.products.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCardAddBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
