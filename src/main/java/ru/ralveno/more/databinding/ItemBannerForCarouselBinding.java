/*
 * Binds item_banner_for_carousel, a CardView holding a banner image, a title and a badge. inflate
 * creates the card and hands it to bind. bind resolves the three children in the order image,
 * title, badge, and throws with the resource name of the first one missing. Otherwise it wraps
 * them, together with the card, in a holder whose fields cannot be reassigned.
 */
package ru.ralveno.more.databinding;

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

import ru.ralveno.more.R;

public final class ItemBannerForCarouselBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView bannerBadge;

  private ItemBannerForCarouselBinding(@NonNull CardView rootView,
      @NonNull ImageView bannerImage, @NonNull TextView bannerTitle,
      @NonNull ImageView bannerBadge) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.bannerTitle = bannerTitle;
    this.bannerBadge = bannerBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the card is returned unattached, and parent, if given, only shapes
   * its layout parameters. attachToParent true requires a non-null parent.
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
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If bannerImage is found but bannerTitle is not, id still holds bannerTitle's id when the
    // block exits, so bannerBadge is never looked up.
    missingId: {
      id = R.ViewIds.bannerImage;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.ViewIds.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.ViewIds.bannerBadge;
      ImageView bannerBadge = ViewBindings.findChildViewById(rootView, id);
      if (bannerBadge == null) {
        break missingId;
      }

      // The root must itself be a CardView, or this cast throws ClassCastException.
      return new ItemBannerForCarouselBinding((CardView) rootView, bannerImage, bannerTitle,
          bannerBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
