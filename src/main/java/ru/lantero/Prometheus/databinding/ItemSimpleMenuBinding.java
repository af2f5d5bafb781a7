/*
 * Binds a RelativeLayout-rooted layout to typed references for two ImageViews, a CircleImageView
 * and a TextView. inflate inflates the tree and passes the root to bind. bind resolves those four
 * descendants by ID in order and only then constructs the binding, so a returned instance never
 * holds a null view.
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

import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemSimpleMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final ImageView badge;

  public final CircleImageView avatar;

  public final TextView label;

  private ItemSimpleMenuBinding(RelativeLayout rootView, ImageView icon,
      ImageView badge, CircleImageView avatar, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.badge = badge;
    this.avatar = avatar;
    this.label = label;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemSimpleMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached. When attachToParent is true it is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(2131559461, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSimpleMenuBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Control leaves this block early only on a null lookup. For example, if avatar is absent, id
    // is 2131366112 and label is never searched.
    missingId: {
      id = 2131364882;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131366110;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131366112;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131366113;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found.
      return new ItemSimpleMenuBinding((RelativeLayout) rootView, icon, badge, avatar, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
