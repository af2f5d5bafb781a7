/*
 * Inflates one layout resource and gives typed references to its RelativeLayout root and to
 * eighteen views found under it by id. Control runs from inflate to bind to the private
 * constructor. inflate builds the view tree and optionally attaches it. bind looks up each
 * required view in a fixed order and either builds the object or throws. The constructor only
 * stores what bind found. All fields are final, so the references never change after construction.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.ui.payments.current.widgets.FocusView;
import ru.ralveno.ui.widgets.CircleImageView;
import ru.ralveno.ui.widgets.Toolbar;

/**
 * Every public field is non-null in any instance, because bind is the only caller of the
 * constructor and it stops before constructing while any lookup has returned null.
 */
public final class FragmentOperationBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the very view handed to bind,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FocusView focusView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final FrameLayout operationUnsupportedError;

  @NonNull
  public final CircleImageView operationIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView operationNonFatal;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final FrameLayout operationErrorView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Does no checking of its own and only stores each argument; the non-null annotations hold
   * because bind has already tested every view.
   */
  private FragmentOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull FocusView focusView,
      @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull ImageView iconImage, @NonNull TextView subtitleText, @NonNull TextView amountText,
      @NonNull FrameLayout operationUnsupportedError, @NonNull CircleImageView operationIcon,
      @NonNull TextView nameText, @NonNull TextView operationNonFatal, @NonNull ImageView statusImage,
      @NonNull FrameLayout operationErrorView, @NonNull TextView valueText, @NonNull TextView dateText,
      @NonNull TextView hintText, @NonNull Toolbar toolbar) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.focusView = focusView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.operationUnsupportedError = operationUnsupportedError;
    this.operationIcon = operationIcon;
    this.nameText = nameText;
    this.operationNonFatal = operationNonFatal;
    this.statusImage = statusImage;
    this.operationErrorView = operationErrorView;
    this.valueText = valueText;
    this.dateText = dateText;
    this.hintText = hintText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same view bind received, so after inflate it is the inflated tree's top view
   * whether or not it was added to parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets parent supply layout parameters for the root without
    // attaching it; attaching is decided separately below.
    View root = inflater.inflate(2131558819, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; with
    // false, a null parent is allowed and the root stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs either way, so a view missing from the layout makes inflate itself throw rather
    // than leaving a null field for later.
    return bind(root);
  }

  @NonNull
  public static FragmentOperationBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only the first missing view is
    // reported and later ids are never tried. If, for example, the first four succeed and the
    // RecyclerView lookup returns null, id still holds 2131364888 when the block is left.
    missingId: {
      // id is assigned before each lookup so that, when the block is left early, it holds the id
      // that failed.
      id = 2131362133;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131363045;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = 2131363801;
      FocusView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = 2131364283;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364888;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131365165;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131365166;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131365167;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131365168;
      FrameLayout operationUnsupportedError = ViewBindings.findChildViewById(rootView, id);
      if (operationUnsupportedError == null) {
        break missingId;
      }

      id = 2131365169;
      CircleImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
      if (operationIcon == null) {
        break missingId;
      }

      id = 2131365170;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131365171;
      TextView operationNonFatal = ViewBindings.findChildViewById(rootView, id);
      if (operationNonFatal == null) {
        break missingId;
      }

      id = 2131365177;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = 2131365178;
      FrameLayout operationErrorView = ViewBindings.findChildViewById(rootView, id);
      if (operationErrorView == null) {
        break missingId;
      }

      id = 2131365179;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131365180;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131365181;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views; the cast throws ClassCastException
      // if the top view is not a RelativeLayout.
      return new FragmentOperationBinding((RelativeLayout) rootView, appBarLayout,
          collapsingToolbarLayout, focusView, titleText, recyclerView, iconImage, subtitleText,
          amountText, operationUnsupportedError, operationIcon, nameText, operationNonFatal, statusImage,
          operationErrorView, valueText, dateText, hintText, toolbar);
    }
    // Converts the failing numeric id to its resource name so the error identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
