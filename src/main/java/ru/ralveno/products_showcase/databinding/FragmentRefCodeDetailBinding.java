/*
 * Binds a layout with a ConstraintLayout root and exposes a Button, a FrameLayout, a LinearLayout,
 * a RecyclerView, a NestedScrollView, four TextViews and a Toolbar2 found inside it. inflate
 * builds the tree, attaches it if asked, and passes the root to bind. bind finds each child by ID
 * in order, stops at the first that is absent, and throws naming it. Otherwise it casts the root
 * and hands everything to the private constructor.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;
import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Expose the rootLayout.
 * Expose the views with IDs.
 */
public final class FragmentRefCodeDetailBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button actionButton;

  /**
   * A child found by ID M, not the root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Only bind calls this, with every argument already checked for null.
   */
  private FragmentRefCodeDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button actionButton, @NonNull FrameLayout frameLayout,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView noteText,
      @NonNull Toolbar2 toolbar) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.noteText = noteText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRefCodeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind needs,
    // rather than parent; parent still supplies layout params.
    View root = inflater.inflate(R.layout.c, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the view has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRefCodeDetailBinding bind(@NonNull View rootLayout) {

    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it holding the failed one. If only D1
      // is absent, the first five lookups succeed and the message names D1.
      id = R.ViewIds.z;
      // A view with this ID that is not a Button makes the assignment throw ClassCastException
      // rather than break.
      Button actionButton = ViewBindings.findChildViewById(rootLayout, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.M;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.N;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootLayout, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.X0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootLayout, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.d1;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootLayout, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.D1;
      TextView titleText = ViewBindings.findChildViewById(rootLayout, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.E1;
      TextView subtitleText = ViewBindings.findChildViewById(rootLayout, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.F1;
      TextView valueText = ViewBindings.findChildViewById(rootLayout, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.G1;
      TextView noteText = ViewBindings.findChildViewById(rootLayout, id);
      if (noteText == null) {
        break missingId;
      }

      // This is the last check; reaching the return means all ten children were found.
      id = R.ViewIds.K1;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootLayout, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentRefCodeDetailBinding((ConstraintLayout) rootLayout, actionButton,
          frameLayout, contentLayout, recyclerView, scrollView, titleText, subtitleText, valueText,
          noteText, toolbar);
    }
    // Reached only through a break. The resource name makes the message readable, and only the
    // first missing ID is reported.
    String missingId = rootLayout.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
