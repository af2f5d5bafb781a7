/*
 * Wraps an inflated layout with a RelativeLayout root and two required TextView descendants as one
 * immutable binding. inflate builds the tree and delegates to bind, which resolves both views by
 * ID before calling the private constructor.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRequisiteBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView primaryText;

  public final TextView secondaryText;

  private ItemRequisiteBinding(RelativeLayout rootView, TextView primaryText,
      TextView secondaryText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRequisiteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to the check below, so the same root
    // reaches bind either way.
    View root = inflater.inflate(2131559427, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRequisiteBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Leaving this block early means a lookup failed. For example, with primaryText found but
    // secondaryText absent, id is 2131365755 when control reaches the throw.
    missingId: {
      id = 2131365754;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131365755;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ItemRequisiteBinding((RelativeLayout) rootView, primaryText, secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
