/*
 * Binds a ConstraintLayout-rooted screen that combines an AppBarLayout with a
 * CollapsingToolbarLayout, a NestedScrollView, two Toolbar2 widgets, images, texts, a button and
 * four included sub-layouts. bind resolves fifteen ids in order. For each of the four included
 * items, it finds the child view and passes it to the other binding class's own bind, so the outer
 * holder exposes nested holders instead of raw views. inflate creates the tree and delegates to
 * bind, and the result is either a fully bound holder or an exception.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.products_showcase.databinding.ProductShowcaseItemBenefitBinding;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentSkipPaymentNewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final ImageView imageView;

  /**
   * A nested holder over an included item layout, built by ProductShowcaseItemBenefitBinding.bind;
   * the views inside that item are reached through its own fields.
   */
  public final ProductShowcaseItemBenefitBinding benefitBinding;

  public final ConstraintLayout constraintLayout;

  public final ProductShowcaseItemBenefitBinding secondBenefitBinding;

  /**
   * Another nested holder, built by ItemSkipPaymentWithArrowBinding.bind from the same package;
   * two such items exist on this screen.
   */
  public final ItemSkipPaymentWithArrowBinding arrowItemBinding;

  public final ImageView secondImageView;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final Button actionButton;

  public final ItemSkipPaymentWithArrowBinding secondArrowItemBinding;

  public final TextView primaryTextView;

  public final TextView secondaryTextView;

  public final NestedScrollView scrollView;

  /**
   * toolbar and secondToolbar share a class and differ only in the id they were found by in bind.
   */
  public final Toolbar2 toolbar;

  public final Toolbar2 secondToolbar;

  private FragmentSkipPaymentNewBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, ImageView imageView,
      ProductShowcaseItemBenefitBinding benefitBinding,
      ConstraintLayout constraintLayout,
      ProductShowcaseItemBenefitBinding secondBenefitBinding,
      ItemSkipPaymentWithArrowBinding arrowItemBinding,
      ImageView secondImageView,
      CollapsingToolbarLayout collapsingToolbarLayout, Button actionButton,
      ItemSkipPaymentWithArrowBinding secondArrowItemBinding,
      TextView primaryTextView, TextView secondaryTextView,
      NestedScrollView scrollView, Toolbar2 toolbar,
      Toolbar2 secondToolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.benefitBinding = benefitBinding;
    this.constraintLayout = constraintLayout;
    this.secondBenefitBinding = secondBenefitBinding;
    this.arrowItemBinding = arrowItemBinding;
    this.secondImageView = secondImageView;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.actionButton = actionButton;
    this.secondArrowItemBinding = secondArrowItemBinding;
    this.primaryTextView = primaryTextView;
    this.secondaryTextView = secondaryTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.secondToolbar = secondToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSkipPaymentNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the root is inflated detached and added only when attachToParent
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(2131558927, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout, since the final return casts it. Nothing
   * here catches exceptions, so any exception thrown by a nested bind call leaves this method
   * unchanged, before the later ids are checked.
   */
  public static FragmentSkipPaymentNewBinding bind(View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362084;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131362223;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363058;
      // The included item is first found as a plain View, so the null check runs before the view
      // is handed to the nested binding's bind.
      View benefitBinding = ViewBindings.findChildViewById(rootView, id);
      if (benefitBinding == null) {
        break missingId;
      }
      // The nested holder's local takes a trailing underscore because the plain View local already
      // uses the field's name.
      ProductShowcaseItemBenefitBinding benefitBinding_ =
          ProductShowcaseItemBenefitBinding.bind(benefitBinding);

      id = 2131363157;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131363553;
      View secondBenefitBinding = ViewBindings.findChildViewById(rootView, id);
      if (secondBenefitBinding == null) {
        break missingId;
      }
      ProductShowcaseItemBenefitBinding secondBenefitBinding_ =
          ProductShowcaseItemBenefitBinding.bind(secondBenefitBinding);

      id = 2131363554;
      View arrowItemBinding = ViewBindings.findChildViewById(rootView, id);
      if (arrowItemBinding == null) {
        break missingId;
      }
      ItemSkipPaymentWithArrowBinding arrowItemBinding_ =
          ItemSkipPaymentWithArrowBinding.bind(arrowItemBinding);

      id = 2131364027;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = 2131364558;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = 2131364751;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131365433;
      View secondArrowItemBinding = ViewBindings.findChildViewById(rootView, id);
      if (secondArrowItemBinding == null) {
        break missingId;
      }
      ItemSkipPaymentWithArrowBinding secondArrowItemBinding_ =
          ItemSkipPaymentWithArrowBinding.bind(secondArrowItemBinding);

      id = 2131365498;
      TextView primaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (primaryTextView == null) {
        break missingId;
      }

      id = 2131365508;
      TextView secondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextView == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from an imported R class rather than written as a
      // literal, so the lookup uses whatever value that class declares for scrollView.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131367072;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131367075;
      Toolbar2 secondToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondToolbar == null) {
        break missingId;
      }

      // Every nested holder and view is non-null here, because each lookup above either succeeded
      // or left the block.
      return new FragmentSkipPaymentNewBinding((ConstraintLayout) rootView, appBarLayout, imageView,
          benefitBinding_, constraintLayout, secondBenefitBinding_, arrowItemBinding_,
          secondImageView, collapsingToolbarLayout, actionButton, secondArrowItemBinding_,
          primaryTextView, secondaryTextView, scrollView, toolbar, secondToolbar);
    }
    // For an included item that is absent, the name reported is the include's own id, not an id
    // inside the item layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
