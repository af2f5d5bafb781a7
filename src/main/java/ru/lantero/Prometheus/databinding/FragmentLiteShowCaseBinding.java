/*
 * Binds a collapsing-header screen with a CoordinatorLayout root. The root holds an app bar with a
 * collapsing toolbar, a nested scroll view, a RecyclerView, images, texts and an inner
 * ConstraintLayout. inflate produces the view tree and calls bind. bind finds twelve required
 * children one after another, then passes them to the private constructor in that same order. A
 * single missing child stops the lookup, and bind throws a NullPointerException naming that
 * child's id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentLiteShowCaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Several parameters share a type: four TextViews and two ImageViews. A wrong order in bind's
   * call would still compile but store the wrong view in a field, so this list and that call must
   * stay aligned.
   */
  private FragmentLiteShowCaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView logoImage,
      @NonNull ConstraintLayout container, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView captionText, @NonNull RecyclerView recyclerView,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView footerText,
      @NonNull NestedScrollView scrollView) {
    // Assignments follow the parameter order. Fields are matched by name, so the differing
    // declaration order has no effect.
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.container = container;
    this.labelText = labelText;
    this.valueText = valueText;
    this.captionText = captionText;
    this.recyclerView = recyclerView;
    this.collapsingToolbar = collapsingToolbar;
    this.footerText = footerText;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiteShowCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. With attachToRoot false the returned view is
    // the layout's root, which bind requires.
    View root = inflater.inflate(2131558779, parent, false);
    // Manual attaching needs a non-null parent. With a null parent and true, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiteShowCaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside this labelled block. The first null breaks out with id
    // holding that lookup's id.
    missingId: {
      id = 2131362084;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362223;
      // The assignment casts the generic result to ImageView, so a differently typed view under
      // this id throws ClassCastException.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362373;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131362689;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131363157;
      // container is a ConstraintLayout nested below the root, separate from the CoordinatorLayout
      // returned by getRoot.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363388;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363822;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363941;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131364487;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364558;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131364710;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The scroll view id is read from the imported library R class. Only its integer value
      // matters to the lookup.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentLiteShowCaseBinding((CoordinatorLayout) rootView, appBar, imageView,
          contentLayout, logoImage, container, labelText, valueText, captionText, recyclerView,
          collapsingToolbar, footerText, scrollView);
    }
    // getResourceName renders the failing id as a readable name for the message. It throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
