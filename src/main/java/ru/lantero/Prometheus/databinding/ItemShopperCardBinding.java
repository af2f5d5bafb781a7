/*
 * Binds a RelativeLayout-rooted layout to typed references for two ImageViews and three TextViews.
 * inflate inflates the tree and sends its root through bind. bind looks the five views up in a
 * fixed order and constructs the binding only when every one is found, throwing otherwise.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShopperCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView logo;

  public final TextView title;

  public final TextView subtitle;

  public final ImageView arrow;

  public final TextView amount;

  private ItemShopperCardBinding(RelativeLayout rootView, ImageView logo,
      TextView title, TextView subtitle, ImageView arrow,
      TextView amount) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.amount = amount;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemShopperCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, a non-null parent only shapes the layout parameters. The root stays detached
    // until the addView below, so bind always receives the inflated root itself.
    View root = inflater.inflate(2131559447, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShopperCardBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was absent. For
    // example, a missing arrow leaves it at 2131366079.
    missingId: {
      id = 2131362688;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131362692;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131362693;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131366079;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = 2131366219;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // Reached only when all five views are non-null; the cast assumes the root is a
      // RelativeLayout and throws ClassCastException if it is not.
      return new ItemShopperCardBinding((RelativeLayout) rootView, logo, title, subtitle, arrow,
          amount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
