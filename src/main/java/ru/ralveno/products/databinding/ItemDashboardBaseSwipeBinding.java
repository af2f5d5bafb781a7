/*
 * Binds layout t0 to a content frame, a divider, an inner linear layout, a shadow image and a
 * SwipeLayout from the daimajia swipe library. inflate builds the tree and passes its root to
 * bind. bind looks up the children by id in a fixed order and either returns a binding of final
 * references or throws a NullPointerException naming the first missing id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.products.R;

public final class ItemDashboardBaseSwipeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final FrameLayout content;

  /**
   * Typed as plain View, so any view class found under id z2 is accepted.
   */
  public final View divider;

  public final LinearLayout linearLayout;

  public final ImageView shadowView;

  public final SwipeLayout swipeLayout;

  private ItemDashboardBaseSwipeBinding(LinearLayout rootView,
      FrameLayout content, View divider,
      LinearLayout linearLayout, ImageView shadowView,
      SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.linearLayout = linearLayout;
    this.shadowView = shadowView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDashboardBaseSwipeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.t0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDashboardBaseSwipeBinding bind(View rootView) {
    // Looks up every required child in order; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.b2;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.z2;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.V4;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.v7;
      ImageView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.d8;
      // A child with id d8 that is not a SwipeLayout fails here with ClassCastException rather
      // than the missing-view message.
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after all five lookups have succeeded.
      return new ItemDashboardBaseSwipeBinding((LinearLayout) rootView, content,
          divider, linearLayout, shadowView, swipeLayout);
    }
    // For example, with b2 and z2 found but V4 absent, id equals R.id.V4 at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
