/*
 * Gives typed access to the views of a layout whose root is a ConstraintLayout, including a search
 * bar, a RecyclerView inside a swipe-refresh container, a loader view, and text, image and button
 * views. inflate creates the tree from a layout resource, optionally attaches it, and hands the
 * root to bind. bind finds every required child by id in a fixed order and throws on the first
 * absent one, naming its resource. When all the views are present, bind builds the binding through
 * the private constructor, and getRoot returns the root that bind was given.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.ExtendedSwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.LoaderView;
import ru.ralveno.ui.widgets.textinput.SearchBar;

/**
 * Only bind creates instances; each one is a fixed set of view references with no further state.
 */
public final class FragmentPaymentsMenuListBinding implements ViewBinding {
  /**
   * The private root is exposed through getRoot with the ConstraintLayout type that the cast in
   * bind established.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are assigned once in the constructor from lookups already checked for null.
   */
  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final TextView clearText;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ExtendedSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as plain View, so bind accepts a view of any class that carries this id.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final LoaderView loaderView;

  /**
   * Parameters are positional with repeated types, so the call in bind must list views in this
   * exact order to keep each field paired with its own view.
   */
  private FragmentPaymentsMenuListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat toolbarLayout, @NonNull TextView clearText,
      @NonNull ImageView closeIcon, @NonNull ImageView emptyImage,
      @NonNull ConstraintLayout filterLayout, @NonNull TextView counterView,
      @NonNull TextView emptyText, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView hintView, @NonNull ImageView searchIcon,
      @NonNull ExtendedSwipeRefreshLayout swipeRefresh, @NonNull TextView subtitleView,
      @NonNull ImageButton backButton, @NonNull SearchBar searchBar, @NonNull TextView titleView,
      @NonNull View dividerView, @NonNull RecyclerView menuList, @NonNull LoaderView loaderView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.clearText = clearText;
    this.closeIcon = closeIcon;
    this.emptyImage = emptyImage;
    this.filterLayout = filterLayout;
    this.counterView = counterView;
    this.emptyText = emptyText;
    this.headerLayout = headerLayout;
    this.hintView = hintView;
    this.searchIcon = searchIcon;
    this.swipeRefresh = swipeRefresh;
    this.subtitleView = subtitleView;
    this.backButton = backButton;
    this.searchBar = searchBar;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.menuList = menuList;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentsMenuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it; with attachToRoot false, inflate
    // returns the new root itself, as bind requires.
    View root = inflater.inflate(2131558837, parent, false);
    // Adding by hand keeps the returned binding on the inflated root; a root added here stays in
    // parent if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentsMenuListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported after the block
    int id;
    // Any lookup that returns null breaks out of this block and skips construction, with id still
    // holding that lookup's id.
    missingId: {
      // The order of the lookups sets which id is reported when several views are absent: the
      // earliest in this sequence wins.
      id = 2131362263;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131363002;
      TextView clearText = ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = 2131363348;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = 2131363573;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131363606;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131363758;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = 2131363870;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131364393;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131364396;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = 2131364401;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131364644;
      ExtendedSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = 2131365033;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131365345;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131365351;
      // The local's type sets the cast applied to the lookup result, so a view with this id that
      // is not of this widget class throws ClassCastException here rather than failing the null
      // check.
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131365913;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131366032;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131367378;
      RecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // Worked example: with all earlier views present and this one absent, id equals this value
      // at the break, and the exception names this view's resource.
      id = 2131367379;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child lookup has succeeded.
      return new FragmentPaymentsMenuListBinding((ConstraintLayout) rootView, toolbarLayout,
          clearText, closeIcon, emptyImage, filterLayout, counterView, emptyText, headerLayout,
          hintView, searchIcon, swipeRefresh, subtitleView, backButton, searchBar, titleView,
          dividerView, menuList, loaderView);
    }
    // Only the break path reaches here, so id is the first unresolved one; getResourceName throws
    // Resources.NotFoundException if the id itself is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull contract of bind: callers get either a full binding or this
    // exception with the name of the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
