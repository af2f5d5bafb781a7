/*
 * Binds the ezp_item_detail_space layout, whose root view is also its only bound view, so bind
 * performs no lookup that could fail.
 */
package ru.ralveno.ezp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.ezp.R;

public final class EzpItemDetailSpaceBinding implements ViewBinding {
  private final View rootView;

  public final View space;

  private EzpItemDetailSpaceBinding(View rootView, View space) {
    this.rootView = rootView;
    this.space = space;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static EzpItemDetailSpaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezp_item_detail_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzpItemDetailSpaceBinding bind(View rootView) {
    // The one check made: a null root throws a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // space and getRoot refer to the same view.
    View space = rootView;

    return new EzpItemDetailSpaceBinding(rootView, space);
  }
}
