/*
 * Gives typed access to the banner placeholder layout: the root, exposed twice, and five image
 * views named for four corners and a center. inflate creates the tree from
 * R.layout.solid_banner_placeholder_layout and hands the root to bind. bind checks each image by
 * ID in order and throws on the first one missing. bannerLayout and the private rootView are the
 * same object.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class SolidBannerPlaceholderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ImageView imageTopLeft;

  @NonNull
  public final ImageView imageTopRight;

  @NonNull
  public final ImageView imageBottomLeft;

  @NonNull
  public final ImageView imageBottomRight;

  @NonNull
  public final ImageView imageCenter;

  private SolidBannerPlaceholderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bannerLayout, @NonNull ImageView imageTopLeft,
      @NonNull ImageView imageTopRight, @NonNull ImageView imageBottomLeft,
      @NonNull ImageView imageBottomRight, @NonNull ImageView imageCenter) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.imageTopLeft = imageTopLeft;
    this.imageTopRight = imageTopRight;
    this.imageBottomLeft = imageBottomLeft;
    this.imageBottomRight = imageBottomRight;
    this.imageCenter = imageCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false, since the root is added with addView on
   * parent otherwise.
   */
  @NonNull
  public static SolidBannerPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.solid_banner_placeholder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SolidBannerPlaceholderLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bannerLayout is the root itself, taken by cast because findChildViewById does not match
      // rootView. A root that is not a ConstraintLayout throws ClassCastException here, before any
      // image lookup runs.
      ConstraintLayout bannerLayout = (ConstraintLayout) rootView;

      id = R.id.image_top_left;
      ImageView imageTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageTopLeft == null) {
        break missingId;
      }

      id = R.id.image_top_right;
      ImageView imageTopRight = ViewBindings.findChildViewById(rootView, id);
      if (imageTopRight == null) {
        break missingId;
      }

      id = R.id.image_bottom_left;
      ImageView imageBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomLeft == null) {
        break missingId;
      }

      id = R.id.image_bottom_right;
      ImageView imageBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomRight == null) {
        break missingId;
      }

      id = R.id.image_center;
      ImageView imageCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageCenter == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bannerLayout, so both fields point to one
      // object.
      return new SolidBannerPlaceholderLayoutBinding((ConstraintLayout) rootView, bannerLayout,
          imageTopLeft, imageTopRight, imageBottomLeft, imageBottomRight, imageCenter);
    }
    // For example, if image_bottom_left is missing, the two top images have already been found, id
    // holds R.id.image_bottom_left, and that full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
