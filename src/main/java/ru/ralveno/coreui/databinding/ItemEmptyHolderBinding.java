/*
 * Wraps the empty-holder layout root in a binding that has no children to find. The root serves
 * both as the result of getRoot and as emptyView. bind cannot fail for a missing child; only a
 * null rootView makes it throw.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.coreui.R;

public final class ItemEmptyHolderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Set from rootView in the constructor, so both fields refer to one view.
   */
  @NonNull
  public final View emptyView;

  private ItemEmptyHolderBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.emptyView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyHolderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyHolderBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime. This check makes a null argument fail with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyHolderBinding(rootView);
  }
}
