/*
 * Hands a LinearLayout to ViewBinding callers as the layout root, returning the field's value
 * unchanged.
 */
package ru.ralveno.timeline.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentTimelineListBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
