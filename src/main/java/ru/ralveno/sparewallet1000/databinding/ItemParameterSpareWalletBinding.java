/*
 * Wraps the item_parameter_spare_wallet layout, whose FrameLayout root holds a single required
 * ActionView. inflate creates the tree, optionally attaches it, and calls bind, which returns a
 * binding only if the ActionView is found.
 */
package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.sparewallet1000.R;
import ru.ralveno.ui.widgets.actions.ActionView;

public final class ItemParameterSpareWalletBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActionView actionView;

  private ItemParameterSpareWalletBinding(@NonNull FrameLayout rootView,
      @NonNull ActionView actionView) {
    this.rootView = rootView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParameterSpareWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return this item's root, which bind then casts.
    View root = inflater.inflate(R.layout.item_parameter_spare_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParameterSpareWalletBinding bind(@NonNull View rootView) {
    // With one required view there is a single check, so the error is thrown in place rather than
    // through a labeled block.
    int id = R.id.action_view;
    ActionView actionView = ViewBindings.findChildViewById(rootView, id);
    if (actionView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemParameterSpareWalletBinding((FrameLayout) rootView, actionView);
  }
}
