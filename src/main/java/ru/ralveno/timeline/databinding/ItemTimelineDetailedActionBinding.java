package ru.ralveno.timeline.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes a RelativeLayout as the ViewBinding root, returning the field's value unchanged.
 */
public final class ItemTimelineDetailedActionBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
