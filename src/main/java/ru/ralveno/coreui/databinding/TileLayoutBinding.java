/*
 * Exposes a MaterialCardView root through getRoot, with no child view fields and no inflate or
 * bind methods.
 */
package ru.ralveno.coreui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class TileLayoutBinding implements ViewBinding {
  @NonNull
  private MaterialCardView rootView;

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
