/*
 * Binds a layout whose single view is a Space root and which has no children to look up. inflate
 * creates it unattached and adds it to parent only when attachToParent is true, then bind
 * null-checks and casts the root.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ItemSpacingElementBinding implements ViewBinding {
  private final Space rootView;

  private ItemSpacingElementBinding(Space rootView) {
    this.rootView = rootView;
  }

  @Override
  public Space getRoot() {
    return rootView;
  }

  public static ItemSpacingElementBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.W1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpacingElementBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a Space.
    return new ItemSpacingElementBinding((Space) rootView);
  }
}
