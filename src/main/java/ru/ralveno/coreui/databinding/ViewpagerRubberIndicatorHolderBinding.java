/*
 * Exposes a plain View root through getRoot, with no child view fields and no inflate or bind
 * methods.
 */
package ru.ralveno.coreui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewpagerRubberIndicatorHolderBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
