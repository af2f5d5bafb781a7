/*
 * Implements ViewBinding with a Material Chip as its root, which getRoot returns; no child views
 * are bound.
 */
package ru.ralveno.timeline.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

public final class ViewCategoryChipBinding implements ViewBinding {
  @NonNull
  private Chip rootView;

  @NonNull
  @Override
  public Chip getRoot() { return rootView; }
}
