/*
 * Binds the item_vertical_product_placeholder layout, whose root is a ShimmerLayout from the
 * shimmerlayout library, holding four placeholder views for an image, a title, a subtitle and a
 * description. inflate builds the tree and calls bind. bind resolves the four placeholders by ID
 * in that order and constructs the binding only when each is found. Any missing placeholder ends
 * in a NullPointerException naming its ID.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.products_showcase.R;

public final class ItemVerticalProductPlaceholderBinding implements ViewBinding {
  /**
   * The ShimmerLayout root; getRoot returns it with that type, so callers can reach
   * shimmer-specific methods without a cast.
   */
  @NonNull
  private final ShimmerLayout rootView;

  /**
   * The placeholders are typed as plain View, so any widget class at these IDs is accepted. Only
   * absence fails, not a type mismatch.
   */
  @NonNull
  public final View placeholderFirst;

  @NonNull
  public final View placeholderSecond;

  @NonNull
  public final View placeholderThird;

  @NonNull
  public final View placeholderFourth;

  private ItemVerticalProductPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholderFirst, @NonNull View placeholderSecond,
      @NonNull View placeholderThird, @NonNull View placeholderFourth) {
    this.rootView = rootView;
    this.placeholderFirst = placeholderFirst;
    this.placeholderSecond = placeholderSecond;
    this.placeholderThird = placeholderThird;
    this.placeholderFourth = placeholderFourth;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only. The view is added afterwards by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vertical_product_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalProductPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    // Every break carries the failing ID out in id, and the shared code after the block turns it
    // into the error message.
    missingId: {
      id = R.id.placeholder_image;
      View placeholderFirst = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFirst == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      View placeholderSecond = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSecond == null) {
        break missingId;
      }

      id = R.id.placeholder_subtitle;
      View placeholderThird = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThird == null) {
        break missingId;
      }

      id = R.id.placeholder_description;
      View placeholderFourth = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFourth == null) {
        break missingId;
      }

      // The cast to ShimmerLayout fails with ClassCastException if the layout's root is any other
      // type, even when all four placeholders were found.
      return new ItemVerticalProductPlaceholderBinding((ShimmerLayout) rootView, placeholderFirst,
          placeholderSecond, placeholderThird, placeholderFourth);
    }
    // This runs only after a break. For example, with placeholder_image and placeholder_title
    // present but placeholder_subtitle absent, the message names placeholder_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
