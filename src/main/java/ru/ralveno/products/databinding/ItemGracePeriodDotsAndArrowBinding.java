/*
 * Binds the item_grace_period_dots_and_arrow layout and exposes its two image views as fields once
 * they have been found under a RelativeLayout root. inflate creates the layout and passes its root
 * to bind. bind looks up dots first and then dots_arrow, and throws naming the first id that is
 * absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemGracePeriodDotsAndArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView dotsImage;

  private ItemGracePeriodDotsAndArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowImage, @NonNull ImageView dotsImage) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.dotsImage = dotsImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGracePeriodDotsAndArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_grace_period_dots_and_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGracePeriodDotsAndArrowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // If dots is missing, the break comes before dots_arrow is tried, so the message names dots
    // even when both views are absent.
    missingId: {
      id = R.ViewIds.dots;
      ImageView dotsImage = ViewBindings.findChildViewById(rootView, id);
      if (dotsImage == null) {
        break missingId;
      }

      id = R.ViewIds.dots_arrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The lookup order (dots, then arrow) differs from the constructor's order (arrow, then
      // dots). Both are ImageViews, so the argument order here alone decides which view each field
      // holds.
      return new ItemGracePeriodDotsAndArrowBinding((RelativeLayout) rootView, arrowImage, dotsImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
