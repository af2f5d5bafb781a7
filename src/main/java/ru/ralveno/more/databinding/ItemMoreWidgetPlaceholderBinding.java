/*
 * Binds item_more_widget_placeholder, a ShimmerLayout with three placeholder views: an icon, an
 * image and a badge. inflate builds the tree, and bind resolves those ids in that order before
 * wrapping them. If one is missing, bind throws with the resource name of the first one absent. It
 * reads the same id names, placeholderIcon, placeholderImage and placeholderBadge, that
 * ItemMoreActionPlaceholderBinding reads from its own layout.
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

public final class ItemMoreWidgetPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View placeholderIcon;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final View placeholderBadge;

  private ItemMoreWidgetPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull View placeholderIcon, @NonNull ImageView placeholderImage,
      @NonNull View placeholderBadge) {
    this.rootView = rootView;
    this.placeholderIcon = placeholderIcon;
    this.placeholderImage = placeholderImage;
    this.placeholderBadge = placeholderBadge;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent; otherwise parent, if given, only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemMoreWidgetPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_more_widget_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreWidgetPlaceholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A missing placeholderImage stops the block there, so the message names placeholderImage and
    // placeholderBadge is never checked.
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

      id = R.ViewIds.placeholderBadge;
      View placeholderBadge = ViewBindings.findChildViewById(rootView, id);
      if (placeholderBadge == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ShimmerLayout.
      return new ItemMoreWidgetPlaceholderBinding((ShimmerLayout) rootView, placeholderIcon,
          placeholderImage, placeholderBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
