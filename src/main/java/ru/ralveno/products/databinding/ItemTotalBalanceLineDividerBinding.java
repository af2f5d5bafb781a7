/*
 * Wraps a layout that is only a FrameLayout root with no named children; bind performs no lookups
 * and just checks and casts the root it receives from inflate.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ItemTotalBalanceLineDividerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemTotalBalanceLineDividerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalBalanceLineDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.l2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalBalanceLineDividerBinding bind(@NonNull View rootView) {
    // Guards against null at run time, since the annotation alone does not; the exception message
    // is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is some other view type.
    return new ItemTotalBalanceLineDividerBinding((FrameLayout) rootView);
  }
}
