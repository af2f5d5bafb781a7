/*
 * Binds item_banners_carousel, a FrameLayout wrapping a single RecyclerView for banners. bind
 * performs one lookup, so the only view it can report by name as missing is bannersRecycler. The
 * root must be a FrameLayout for the cast to succeed.
 */
package ru.ralveno.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.more.R;

public final class ItemBannersCarouselBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The nested list. Nothing here sets its adapter or layout manager, so the caller must supply
   * them.
   */
  @NonNull
  public final RecyclerView bannersRecycler;

  private ItemBannersCarouselBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView bannersRecycler) {
    this.rootView = rootView;
    this.bannersRecycler = bannersRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching; when attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ItemBannersCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banners_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannersCarouselBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.bannersRecycler;
      RecyclerView bannersRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bannersRecycler == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's root is a different type.
      return new ItemBannersCarouselBinding((FrameLayout) rootView, bannersRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
