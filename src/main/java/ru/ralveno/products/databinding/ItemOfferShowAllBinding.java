/*
 * Wraps a CardView whose only bound child is one ImageView. inflate builds the tree unattached,
 * optionally attaches it, and calls bind. bind resolves the image by ID and throws with its
 * resource name when it is absent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemOfferShowAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  private ItemOfferShowAllBinding(@NonNull CardView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfferShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_offer_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfferShowAllBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // With a single lookup, the only ID the error can ever report is offer_show_all_image.
    missingId: {
      id = R.ViewIds.offer_show_all_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // A root that is not a CardView is detected only here, after the image was found, and throws
      // ClassCastException.
      return new ItemOfferShowAllBinding((CardView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
