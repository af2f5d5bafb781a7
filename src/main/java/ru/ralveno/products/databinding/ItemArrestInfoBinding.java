/*
 * Binds the item_arrest_info layout, a LinearLayout root with one ActionView found by the action
 * id. inflate inflates without attaching, optionally adds the root to parent, and calls bind. bind
 * fails with a NullPointerException naming the action id when that view is absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.actions.ActionView;

public final class ItemArrestInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionView action;

  private ItemArrestInfoBinding(@NonNull LinearLayout rootView, @NonNull ActionView action) {
    this.rootView = rootView;
    this.action = action;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is attached through
   * parent.addView rather than by the inflater.
   */
  @NonNull
  public static ItemArrestInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_arrest_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrestInfoBinding bind(@NonNull View rootView) {
    int id = R.ViewIds.action;
    ActionView action = ViewBindings.findChildViewById(rootView, id);
    if (action == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The returned binding always holds a non-null action; the root cast throws ClassCastException
    // if the root is not a LinearLayout.
    return new ItemArrestInfoBinding((LinearLayout) rootView, action);
  }
}
