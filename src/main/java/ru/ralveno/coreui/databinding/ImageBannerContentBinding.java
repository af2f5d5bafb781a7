/*
 * Binds the image banner content layout to typed fields. inflate builds the layout without
 * attaching it, optionally adds it to a parent, then delegates to bind. bind resolves each child
 * by id in a fixed order and throws on the first missing one. Several fields are looked up under
 * ids that differ from their field names, so a layout change must keep those ids. The root is used
 * directly as contentLayout.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

/**
 * All fields are final and set only by the private constructor through bind.
 */
public final class ImageBannerContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * Same object as the root view; it is not searched by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView captionText;

  private ImageBannerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ConstraintLayout bannerLayout,
      @NonNull ConstraintLayout actionLayout, @NonNull ImageView badgeIcon,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.bannerLayout = bannerLayout;
    this.actionLayout = actionLayout;
    this.badgeIcon = badgeIcon;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBannerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.imageBannerContentLayout, parent, false);
    // A null parent combined with true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBannerContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // titleView is found under the titleTextView id, not an id named after the field.
      id = R.id.titleTextView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast precedes the remaining lookups, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // bannerLayout is resolved through the bottomLayout id.
      id = R.id.bottomLayout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      // badgeIcon is resolved through the closeIcon id, so removing that id from the layout breaks
      // this binding.
      id = R.id.closeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // Reached only after all eight id lookups succeed.
      return new ImageBannerContentBinding((ConstraintLayout) rootView, titleView, contentLayout,
          leftIcon, rightIcon, primaryText, secondaryText, bannerLayout, actionLayout, badgeIcon,
          captionText);
    }
    // Example: if leftIcon is the first null lookup, id still holds R.id.leftIcon, and the
    // exception text ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
