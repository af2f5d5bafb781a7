/*
 * Binds the horizontal product loading placeholder, whose root is a ShimmerLayout wrapping four
 * placeholder views. inflate inflates the layout and passes the root to bind. bind finds the four
 * views by id in order, first to fourth, and stores them with the root in final fields. If any is
 * absent, bind throws a NullPointerException naming the first missing one.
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

public final class ItemHorizontalProductPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  @NonNull
  public final View fourthPlaceholder;

  private ItemHorizontalProductPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull View firstPlaceholder, @NonNull View secondPlaceholder,
      @NonNull View thirdPlaceholder, @NonNull View fourthPlaceholder) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
    this.fourthPlaceholder = fourthPlaceholder;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHorizontalProductPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached, with parent supplying only layout params. The root is attached
    // through addView when asked, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_horizontal_product_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHorizontalProductPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run in order, and each first overwrites id. If the third placeholder is
      // missing, the first two were found and the message names product_placeholder_third.
      id = R.id.product_placeholder_first;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }

      id = R.id.product_placeholder_second;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }

      id = R.id.product_placeholder_third;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }

      id = R.id.product_placeholder_fourth;
      View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fourthPlaceholder == null) {
        break missingId;
      }

      // The ShimmerLayout cast runs only after all four placeholders are found. A missing
      // placeholder therefore surfaces before a ClassCastException from a root of another type.
      return new ItemHorizontalProductPlaceholderBinding((ShimmerLayout) rootView,
          firstPlaceholder, secondPlaceholder, thirdPlaceholder, fourthPlaceholder);
    }
    // This is reached only via a break. It reports the resource name of the placeholder that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
