/*
 * Binds a LinearLayout-rooted layout to typed references for an ImageView, two TextViews and a
 * nested LinearLayout. inflate inflates the tree and passes its root to bind. bind casts the root
 * first, then looks the four descendants up by ID, and builds the binding only if all are present.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShopperMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind passes the cast root for both.
   */
  public final LinearLayout container;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final LinearLayout trailing;

  private ItemShopperMenuBinding(LinearLayout rootView, LinearLayout container,
      ImageView icon, TextView title, TextView subtitle,
      LinearLayout trailing) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.trailing = trailing;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemShopperMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559450, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShopperMenuBinding bind(View rootView) {
    // The cast comes before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing view can be reported.
    LinearLayout container = (LinearLayout) rootView;

    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out here with id holding the searched ID. For example,
    // an absent trailing view leaves 2131366095 for the message.
    missingId: {
      id = 2131366091;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131366093;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131366094;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131366095;
      LinearLayout trailing = ViewBindings.findChildViewById(rootView, id);
      if (trailing == null) {
        break missingId;
      }

      return new ItemShopperMenuBinding((LinearLayout) rootView, container, icon, title, subtitle,
          trailing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
