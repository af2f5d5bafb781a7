/*
 * Binds the fragment_ebs layout, whose root is a CoordinatorLayout. inflate builds the tree from
 * that layout and passes its root to bind. bind finds an ImageView, a FrameLayout and a TextView
 * by id and wraps them with the root in one instance, or throws an exception naming the first one
 * missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentEbsBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout to match bind's cast. That cast throws ClassCastException if the
   * layout's root element is of another class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * A FrameLayout exposed as-is; this binding adds nothing to it.
   */
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final TextView titleView;

  /**
   * Each parameter has a distinct type, so a swapped argument would not compile. The order still
   * has to match the call in bind.
   */
  private FragmentEbsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageView,
      @NonNull FrameLayout containerLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root rather than parent.
    // addView below attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ebs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEbsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The three lookups run in order and break at the first null, leaving id set to the id of the
    // missing view for the resource-name lookup below.
    missingId: {
      id = 2131364156;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364629;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131367026;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Constructed only after all three views were found, so no field of the result is null.
      return new FragmentEbsBinding((CoordinatorLayout) rootView, imageView, containerLayout,
          titleView);
    }
    // The exception message gets the package:type/entry name of the missing id instead of the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
