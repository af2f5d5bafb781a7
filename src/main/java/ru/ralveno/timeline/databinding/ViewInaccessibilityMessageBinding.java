/*
 * Implements ViewBinding with a LinearLayout root that getRoot returns; the class has no lookup or
 * inflate methods.
 */
package ru.ralveno.timeline.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewInaccessibilityMessageBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() { return rootView; }
}
