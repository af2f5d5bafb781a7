/*
 * Binds the ezp_item_detail_text layout, whose root is an ExpandableTextView exposed both by
 * getRoot and by expandableText; no children are looked up.
 */
package ru.ralveno.ezp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.ezp.R;
import ru.ralveno.ui.widgets.ExpandableTextView;

public final class EzpItemDetailTextBinding implements ViewBinding {
  private final ExpandableTextView rootView;

  public final ExpandableTextView expandableText;

  private EzpItemDetailTextBinding(ExpandableTextView rootView,
      ExpandableTextView expandableText) {
    this.rootView = rootView;
    this.expandableText = expandableText;
  }

  @Override
  public ExpandableTextView getRoot() {
    return rootView;
  }

  public static EzpItemDetailTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ezp_item_detail_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EzpItemDetailTextBinding bind(View rootView) {
    // A null root fails here, before the cast, with a NullPointerException whose message is
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not an ExpandableTextView; otherwise both
    // fields hold this same view.
    ExpandableTextView expandableText = (ExpandableTextView) rootView;

    return new EzpItemDetailTextBinding((ExpandableTextView) rootView, expandableText);
  }
}
