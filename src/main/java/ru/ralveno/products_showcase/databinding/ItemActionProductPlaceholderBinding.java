/*
 * Binds a layout rooted at a ShimmerLayout from the shimmerlayout library and exposes three
 * children typed only as plain View. inflate creates the tree from a layout resource and passes it
 * to bind. bind looks up the three IDs in order and throws on the first that is absent.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.products_showcase.R;

public final class ItemActionProductPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  /**
   * Typed as View, so bind accepts any view class under this ID, and callers must cast to use
   * anything more specific.
   */
  @NonNull
  public final View first;

  @NonNull
  public final View second;

  @NonNull
  public final View third;

  private ItemActionProductPlaceholderBinding(@NonNull ShimmerLayout rootView, @NonNull View first,
      @NonNull View second, @NonNull View third) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts to
    // ShimmerLayout.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionProductPlaceholderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps to the throw with id holding the last ID tried; if only the third child is
    // missing, the message names R.id.Q1.
    missingId: {
      id = R.id.l1;
      View first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.O1;
      View second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.Q1;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      // The root must be a ShimmerLayout, otherwise this cast throws ClassCastException.
      return new ItemActionProductPlaceholderBinding((ShimmerLayout) rootView, first, second,
          third);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
