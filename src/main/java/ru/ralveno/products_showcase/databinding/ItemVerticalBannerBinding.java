/*
 * Binds the item_vertical_banner layout, a CardView root holding a background image, a banner
 * image and a title text. inflate builds the view and hands it to bind. bind looks up the three
 * children by ID in that order and builds the binding only when all exist. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package ru.ralveno.products_showcase.databinding;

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

import ru.ralveno.products_showcase.R;

public final class ItemVerticalBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The banner_background image, while imageSecond holds banner_image; the order matches the
   * lookups in bind.
   */
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textView;

  private ItemVerticalBannerBinding(@NonNull CardView rootView, @NonNull ImageView imageFirst,
      @NonNull ImageView imageSecond, @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerticalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. When attachToParent is true, the
    // explicit addView that follows needs it to be non-null.
    View root = inflater.inflate(R.layout.item_vertical_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerticalBannerBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id holding the ID just tried, so the code after the block reports exactly
    // that one.
    missingId: {
      id = R.id.banner_background;
      // The lookup result is cast to ImageView on assignment, so a view of another type under this
      // ID throws ClassCastException, not the missing-ID error.
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.banner_title;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to CardView only here, after all three lookups have succeeded.
      return new ItemVerticalBannerBinding((CardView) rootView, imageFirst, imageSecond, textView);
    }
    // This is reached only through a break. If banner_image is missing while banner_background
    // exists, the message names banner_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
