/*
 * Binds the item_meta_menu layout, a FrameLayout containing a RelativeLayout with a title, icon,
 * subtitle, circular avatar and badge, to final typed fields. inflate builds the tree and passes
 * it to bind. bind looks up the six required children in a fixed order and creates the binding
 * only when every one is present. The first missing id ends the search with a NullPointerException
 * that carries its resource name, so callers can rely on every field being non-null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemMetaMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView badgeText;

  private ItemMetaMenuBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout menuLayout,
      @NonNull TextView titleText, @NonNull ImageView iconImage, @NonNull TextView subtitleText,
      @NonNull CircleImageView avatarImage, @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.menuLayout = menuLayout;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that parent only supplies layout params. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_meta_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow the order menuLayout, titleText, iconImage, subtitleText, avatarImage,
      // badgeText. For example, if iconImage and badgeText are both missing, only iconImage is
      // named.
      id = R.id.menuLayout;
      RelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      // avatarImage must be a CircleImageView, since the found view is assigned to that type.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The argument order must match the constructor, because titleText, subtitleText and
      // badgeText share the TextView type and a swap would still compile.
      return new ItemMetaMenuBinding((FrameLayout) rootView, menuLayout, titleText, iconImage,
          subtitleText, avatarImage, badgeText);
    }
    // The id from the failed check is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
