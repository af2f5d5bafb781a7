/*
 * Binds one inflated layout whose root is a RelativeLayout to final, typed references for six
 * required descendant views, one of them a SwipeLayout. inflate builds the view tree and passes
 * its root to bind. bind looks each view up by ID and only then calls the private constructor, so
 * every field of a returned binding is non-null.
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

import com.daimajia.swipe.SwipeLayout;

public final class ItemPushDeviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final TextView title;

  public final RelativeLayout content;

  public final ImageView icon;

  public final ImageView badge;

  public final SwipeLayout swipeLayout;

  private ItemPushDeviceBinding(RelativeLayout rootView, RelativeLayout container,
      TextView title, RelativeLayout content, ImageView icon,
      ImageView badge, SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.content = content;
    this.icon = icon;
    this.badge = badge;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPushDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching the view.
    // Attachment happens below only when asked for, and then parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(2131559416, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPushDeviceBinding bind(View rootView) {
    // id holds the view ID being looked up, so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still holding that view's ID. For example, if
    // title is absent, id is 2131363430 and only that view is named, even when later views are
    // also absent.
    missingId: {
      id = 2131362566;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363430;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131364477;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131364947;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131365999;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131366365;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new ItemPushDeviceBinding((RelativeLayout) rootView, container, title, content, icon,
          badge, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
