/*
 * Exposes the Toolbar of a RelativeLayout-rooted layout. inflate creates the tree, and bind
 * returns the holder once the toolbar is found, throwing otherwise.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentShopperTrackNumHelpBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Toolbar toolbar;

  private FragmentShopperTrackNumHelpBinding(RelativeLayout rootView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentShopperTrackNumHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558919, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The Toolbar is searched with the same id used by the track and parcels bindings; the search
   * runs only under this rootView, so a match always comes from this tree.
   */
  public static FragmentShopperTrackNumHelpBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentShopperTrackNumHelpBinding((RelativeLayout) rootView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
