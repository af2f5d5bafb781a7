/*
 * Wraps a layout whose only view is its FrameLayout root, exposed both through getRoot() and as
 * spacerView; no children are looked up.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.chat.R;

public final class ItemChatSpaceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout spacerView;

  private ItemChatSpaceBinding(FrameLayout rootView, FrameLayout spacerView) {
    this.rootView = rootView;
    this.spacerView = spacerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemChatSpaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatSpaceBinding bind(View rootView) {
    // With no child lookups, this null check is the only failure path besides a ClassCastException
    // for a root that is not a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Alias of the root; spacerView and rootView reference one object.
    FrameLayout spacerView = (FrameLayout) rootView;

    return new ItemChatSpaceBinding((FrameLayout) rootView, spacerView);
  }
}
