/*
 * Binds a placeholder layout whose only view is its CardView root; no children are looked up.
 * inflate creates it unattached, adds it to parent when attachToParent is true, and bind checks
 * for null before casting.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ItemProductsTemplateLoadingBinding implements ViewBinding {
  private final CardView rootView;

  private ItemProductsTemplateLoadingBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemProductsTemplateLoadingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.S1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemProductsTemplateLoadingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a CardView makes this cast throw ClassCastException.
    return new ItemProductsTemplateLoadingBinding((CardView) rootView);
  }
}
