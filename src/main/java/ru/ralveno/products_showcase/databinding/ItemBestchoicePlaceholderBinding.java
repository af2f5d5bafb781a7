package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.products_showcase.R;

/**
 * Binds a layout rooted at a ShimmerLayout that holds ten required children, each exposed as a
 * plain View field. inflate creates the tree from a layout resource, attaches it to the parent if
 * asked, and passes it to bind. bind resolves the ten IDs in a fixed order and stops at the first
 * absent one. It then throws an exception naming that ID, so a layout missing several children
 * reports only the earliest in this order.
 */
public final class ItemBestchoicePlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  /**
   * All ten fields are typed as View, so any view class matches at each ID, and callers cast when
   * they need specific behaviour.
   */
  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  @NonNull
  public final View fourth;

  @NonNull
  public final View fifth;

  @NonNull
  public final View sixth;

  @NonNull
  public final View seventh;

  @NonNull
  public final View eighth;

  @NonNull
  public final View ninth;

  @NonNull
  public final View tenth;

  private ItemBestchoicePlaceholderBinding(@NonNull ShimmerLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third, @NonNull View fourth, @NonNull View fifth,
      @NonNull View sixth, @NonNull View seventh, @NonNull View eighth, @NonNull View ninth,
      @NonNull View tenth) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
    this.sixth = sixth;
    this.seventh = seventh;
    this.eighth = eighth;
    this.ninth = ninth;
    this.tenth = tenth;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBestchoicePlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false, so the layout's own root is
    // returned for bind to cast.
    View root = inflater.inflate(R.layout.i, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBestchoicePlaceholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves this block with id still set to the ID just tried. For example, if the
    // first six children are found and the seventh is not, id is R.id.k1 and the exception names
    // that resource.
    missingId: {
      id = R.id.f;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.g;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.u;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.F0;
      View fourth = ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      id = R.id.Z0;
      View fifth = ViewBindings.findChildViewById(rootView, id);
      if (fifth == null) {
        break missingId;
      }

      id = R.id.i1;
      View sixth = ViewBindings.findChildViewById(rootView, id);
      if (sixth == null) {
        break missingId;
      }

      id = R.id.k1;
      View seventh = ViewBindings.findChildViewById(rootView, id);
      if (seventh == null) {
        break missingId;
      }

      // These last three IDs are the same ones ItemActionProductPlaceholderBinding looks up. Each
      // lookup searches only under the given root, so layouts sharing IDs do not match each
      // other's views.
      id = R.id.l1;
      View eighth = ViewBindings.findChildViewById(rootView, id);
      if (eighth == null) {
        break missingId;
      }

      id = R.id.O1;
      View ninth = ViewBindings.findChildViewById(rootView, id);
      if (ninth == null) {
        break missingId;
      }

      id = R.id.Q1;
      View tenth = ViewBindings.findChildViewById(rootView, id);
      if (tenth == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShimmerLayout.
      return new ItemBestchoicePlaceholderBinding((ShimmerLayout) rootView, first, second, third,
          fourth, fifth, sixth, seventh, eighth, ninth, tenth);
    }
    // Converts the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
