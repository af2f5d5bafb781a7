/*
 * Gives typed access to a layout whose root is a ConstraintLayout with one required TextView,
 * subtitleText. inflate builds the view tree and passes it to bind; callers that already have an
 * inflated view can call bind directly. bind returns a binding only when the child exists, and
 * otherwise throws with the child's resource name.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemSubtitileMailBannerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView subtitleText;

  private ItemSubtitileMailBannerBinding(ConstraintLayout rootView,
      TextView subtitleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSubtitileMailBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root, which bind needs; with true
    // it would return parent instead. If attachToParent is true, the root is added to parent by
    // hand, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSubtitileMailBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.X7;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemSubtitileMailBannerBinding((ConstraintLayout) rootView, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
