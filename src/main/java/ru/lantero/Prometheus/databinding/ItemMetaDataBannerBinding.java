/*
 * Binds the item_meta_data_banner layout, a FrameLayout holding a title, a banner image and a
 * subtitle, to final typed fields. inflate produces the tree and delegates to bind. bind looks up
 * each required child and builds the binding only when all three are present. Otherwise it throws
 * a NullPointerException that names the first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ItemMetaDataBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView subtitleText;

  private ItemMetaDataBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView bannerImage, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.bannerImage = bannerImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaDataBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so that parent only supplies layout params. When
    // attachToParent is true, the explicit addView requires a non-null parent.
    View root = inflater.inflate(R.layout.item_meta_data_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaDataBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order title, image, subtitle. If title and subtitle are both absent,
      // the exception names titleText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException even after all
      // lookups succeed.
      return new ItemMetaDataBannerBinding((FrameLayout) rootView, titleText, bannerImage,
          subtitleText);
    }
    // The id kept from the failed check is converted to its resource name, so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
