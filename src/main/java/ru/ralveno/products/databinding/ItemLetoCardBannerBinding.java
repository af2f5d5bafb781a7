/*
 * Binds item_leto_card_banner, exposing a single ImageBanner under a ConstraintLayout root.
 * inflate creates the layout and hands its root to bind. bind looks up banner and either builds
 * the binding or throws naming the missing id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.banners.ImageBanner;

public final class ItemLetoCardBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageBanner banner;

  private ItemLetoCardBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLetoCardBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. It is added to parent afterwards
    // if attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_leto_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetoCardBannerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // There is a single lookup, so the only id that can reach the error message is banner.
    missingId: {
      id = R.ViewIds.banner;
      ImageBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast comes after the lookup. A root of another type that does contain banner fails
      // here with ClassCastException.
      return new ItemLetoCardBannerBinding((ConstraintLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
