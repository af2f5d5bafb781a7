/*
 * Binds a RelativeLayout-rooted layout to typed references for two ImageViews, two TextViews and
 * one plain View. inflate inflates the tree and passes its root to bind. bind looks the five views
 * up by ID in a fixed order and builds the binding only when all of them exist, so every public
 * field of a returned instance is non-null.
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

public final class ItemSocialButtonBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final ImageView badge;

  public final TextView title;

  public final TextView subtitle;

  /**
   * Typed as View, so a view of any class at that ID satisfies the lookup.
   */
  public final View divider;

  private ItemSocialButtonBinding(RelativeLayout rootView, ImageView icon,
      ImageView badge, TextView title, TextView subtitle,
      View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.title = title;
    this.subtitle = subtitle;
    this.divider = divider;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSocialButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559463, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSocialButtonBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id holding the searched ID. For example, an absent
    // subtitle leaves 2131366727, and divider is never checked.
    missingId: {
      id = 2131364139;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364140;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131366726;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131366727;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131367335;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemSocialButtonBinding((RelativeLayout) rootView, icon, badge, title, subtitle,
          divider);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
