/*
 * Binds a layout whose root is a ShowcaseSwipeRefreshLayoutView and exposes a RecyclerView, a
 * CoordinatorLayout, a ShowcaseHeaderView, a TextView and a NestedScrollView found inside it.
 * inflate creates and optionally attaches the tree. bind then looks up the five children by ID,
 * throws on the first absent one, and casts the root once they are all present.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;
import ru.ralveno.products_showcase.ui.header_view.ShowcaseHeaderView;
import ru.ralveno.products_showcase.ui.swiperefreshlayout.ShowcaseSwipeRefreshLayoutView;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class FragmentShowCaseBinding implements ViewBinding {
  /**
   * getRoot returns this as its concrete type.
   */
  @NonNull
  private final ShowcaseSwipeRefreshLayoutView rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ShowcaseHeaderView headerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The same object as rootLayout, offered under a second public name.
   */
  @NonNull
  public final ShowcaseSwipeRefreshLayoutView refreshLayout;

  private FragmentShowCaseBinding(@NonNull ShowcaseSwipeRefreshLayoutView rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ShowcaseHeaderView headerView, @NonNull TextView titleText,
      @NonNull NestedScrollView scrollView,
      @NonNull ShowcaseSwipeRefreshLayoutView refreshLayout) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.headerView = headerView;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ShowcaseSwipeRefreshLayoutView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentShowCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the layout root rather than parent; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.d, parent, false);
    // parent must be non-null here, or addView throws NullPointerException. A later failure in
    // bind leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowCaseBinding bind(@NonNull View rootLayout) {

    int id;
    missingId: {
      // Each ID goes into id before its lookup, so after a break id names the first missing view.
      // With J and R found but c0 absent, the message names c0.
      id = R.ViewIds.J;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootLayout, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.R;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The view with ID c0 must be a ShowcaseHeaderView or a subclass of it, or the assignment
      // throws ClassCastException.
      id = R.ViewIds.c0;
      ShowcaseHeaderView headerView = ViewBindings.findChildViewById(rootLayout, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.ViewIds.C0;
      TextView titleText = ViewBindings.findChildViewById(rootLayout, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.J0;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootLayout, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all five children are found; a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      ShowcaseSwipeRefreshLayoutView refreshLayout = (ShowcaseSwipeRefreshLayoutView) rootLayout;
      return new FragmentShowCaseBinding((ShowcaseSwipeRefreshLayoutView) rootLayout, recyclerView,
          coordinatorLayout, headerView, titleText, scrollView, refreshLayout);
    }
    // The numeric ID is turned into its resource name so the message names the absent view.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
