/*
 * Implements ViewBinding for a FrameLayout root, returning the rootView field from getRoot.
 */
package ru.ralveno.personalservices.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemEmpty16Binding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
