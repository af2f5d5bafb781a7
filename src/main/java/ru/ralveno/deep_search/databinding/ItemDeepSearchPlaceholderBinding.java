/*
 * View binding for the item_deep_search_placeholder layout, whose root view is itself the shimmer
 * layout. bind does no child lookups, so rootView and shimmerLayout refer to the same object.
 */
package ru.ralveno.deep_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.deep_search.R;

public final class ItemDeepSearchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private ItemDeepSearchPlaceholderBinding(@NonNull ShimmerLayout rootView,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepSearchPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deep_search_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepSearchPlaceholderBinding bind(@NonNull View rootView) {
    // With no child lookup to fail first, an explicit null check reports a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the inflated root to be a ShimmerLayout; any other type throws
    // ClassCastException.
    ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

    return new ItemDeepSearchPlaceholderBinding((ShimmerLayout) rootView, shimmerLayout);
  }
}
