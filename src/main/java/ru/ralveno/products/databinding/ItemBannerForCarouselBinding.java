/*
 * Binds the item_banner_for_carousel layout, whose root is a CardView, to two ImageViews and a
 * TextView found by the ids image, caption and overlayImage. inflate inflates the layout and
 * passes the root to bind. bind checks those ids in that order and throws a NullPointerException
 * naming the first one missing.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemBannerForCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView caption;

  /**
   * A second ImageView distinct from image; the two share a type, so only the ids used in bind
   * keep them apart.
   */
  @NonNull
  public final ImageView overlayImage;

  private ItemBannerForCarouselBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull TextView caption, @NonNull ImageView overlayImage) {
    this.rootView = rootView;
    this.image = image;
    this.caption = caption;
    this.overlayImage = overlayImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and attaches the root by hand when asked, which requires a
   * non-null parent.
   */
  @NonNull
  public static ItemBannerForCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_for_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerForCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.ViewIds.overlayImage;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a CardView throws
      // ClassCastException here.
      return new ItemBannerForCarouselBinding((CardView) rootView, image, caption, overlayImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
