/*
 * Binds item_more_action_placeholder, a ShimmerLayout root holding four placeholder views. bind
 * resolves the icon, image, text and badge in that order and throws an exception naming the first
 * missing id. Otherwise it returns a holder that exposes the shimmer root through getRoot.
 */
package ru.ralveno.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.more.R;

public final class ItemMoreActionPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View placeholderIcon;

  @NonNull
  public final ImageView placeholderImage;

  /**
   * Typed as plain View. bind fills it from the view whose id is divider, not from an id named
   * after this field.
   */
  @NonNull
  public final View placeholderText;

  @NonNull
  public final View placeholderBadge;

  private ItemMoreActionPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholderIcon, @NonNull ImageView placeholderImage,
      @NonNull View placeholderText, @NonNull View placeholderBadge) {
    this.rootView = rootView;
    this.placeholderIcon = placeholderIcon;
    this.placeholderImage = placeholderImage;
    this.placeholderText = placeholderText;
    this.placeholderBadge = placeholderBadge;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false; when attachToParent is true, parent must be non-null,
   * because the root is then added with addView.
   */
  @NonNull
  public static ItemMoreActionPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_action_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreActionPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.placeholderIcon;
      View placeholderIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeholderIcon == null) {
        break missingId;
      }

      id = R.ViewIds.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      // The id read here is divider, so the layout must give this placeholder that id. A failure
      // at this step reports divider as the missing resource.
      id = R.ViewIds.divider;
      View placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.ViewIds.placeholderBadge;
      View placeholderBadge = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBadge == null) {
        break missingId;
      }

      // The root must be a ShimmerLayout from the io.supercharge library, or the cast throws
      // ClassCastException.
      return new ItemMoreActionPlaceholderBinding((ShimmerLayout) rootView, placeholderIcon,
          placeholderImage, placeholderText, placeholderBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
