/*
 * Turns one inflated RelativeLayout-rooted layout into an immutable holder for an ImageView, two
 * TextViews and a LinearLayout. inflate inflates the tree and passes its root to bind. bind looks
 * the four views up by ID in order and stops at the first absent one; otherwise it constructs the
 * binding through the private constructor.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRequisiteShareBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  /**
   * Like the other public fields, this is final and set only by the constructor, which only bind
   * calls.
   */
  public final LinearLayout actions;

  private ItemRequisiteShareBinding(RelativeLayout rootView, ImageView icon,
      TextView title, TextView subtitle, LinearLayout actions) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.actions = actions;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemRequisiteShareBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559428, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemRequisiteShareBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, so the exception names only the first absent view. For example,
    // a missing subtitle leaves id at 2131361879, and actions is never searched.
    missingId: {
      id = 2131361877;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131361878;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131361879;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131367009;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      return new ItemRequisiteShareBinding((RelativeLayout) rootView, icon, title, subtitle,
          actions);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message; an ID
    // the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
