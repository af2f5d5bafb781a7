/*
 * Binds a layout with a ConstraintLayout root containing a single action view widget. inflate
 * creates it detached, optionally adds it to a parent, then calls bind. bind resolves the one
 * child or throws with its id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.actions.ActionView;

public final class ItemActionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the action view widget; the view under this id must be of that class.
   */
  @NonNull
  public final ActionView actionView;

  private ItemActionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionView actionView) {
    this.rootView = rootView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.itemActionViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionViewBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only possible error names the actionView id.
    missingId: {
      id = R.id.actionView;
      ActionView actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; another root type throws ClassCastException.
      return new ItemActionViewBinding((ConstraintLayout) rootView, actionView);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
