/*
 * Holds typed references to the twenty-two child views of the fragment_tokenize_card layout and to
 * its CoordinatorLayout root. Callers either use inflate, which builds the view tree and passes it
 * to bind, or call bind directly on a tree that is already inflated. bind looks up each child by
 * id in a fixed order. It either returns a binding in which every public field is non-null or
 * throws before any instance exists. All fields are final and are set once, in the private
 * constructor.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.products.R;

public final class FragmentTokenizeCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that bind received, cast to
   * CoordinatorLayout after every child lookup has succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final ImageView shieldImage;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument. Keep the parameter order in step with the argument list in bind's return
   * statement. Many parameters share a type (eight ImageViews, five TextViews), so swapped
   * arguments would still compile and silently mislabel views.
   */
  private FragmentTokenizeCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView arrowImage, @NonNull LinearLayout bodyLayout,
      @NonNull Button actionButton, @NonNull ImageView closeIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView infoIcon,
      @NonNull LinearLayout footerLayout, @NonNull ImageView badgeImage,
      @NonNull ImageView iconImage, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView logoImage, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout topContainer,
      @NonNull ImageView shieldImage, @NonNull LinearLayout buttonRow, @NonNull ImageView topImage,
      @NonNull TextView messageText, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.arrowImage = arrowImage;
    this.bodyLayout = bodyLayout;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.infoIcon = infoIcon;
    this.footerLayout = footerLayout;
    this.badgeImage = badgeImage;
    this.iconImage = iconImage;
    this.collapsingToolbar = collapsingToolbar;
    this.logoImage = logoImage;
    this.amountText = amountText;
    this.dateText = dateText;
    this.scrollView = scrollView;
    this.topContainer = topContainer;
    this.shieldImage = shieldImage;
    this.buttonRow = buttonRow;
    this.topImage = topImage;
    this.messageText = messageText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type is narrowed from View to CoordinatorLayout, so callers get the concrete root
    // type without casting.
    return rootView;
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentTokenizeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching. With a non-null parent, the inflater
    // still applies the parent's layout params. Passing false makes it return the layout's own
    // root rather than the parent, which bind must cast.
    View root = inflater.inflate(R.layout.fragment_tokenize_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, addView runs before bind. If a view is missing, bind throws after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated tree. If the root is not a CoordinatorLayout, the cast in the
   * return statement throws ClassCastException, but only after all twenty-two lookups have
   * succeeded.
   */
  @NonNull
  public static FragmentTokenizeCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so when the block is left early, id holds the
    // view that was absent. The step order decides which view is reported when several are
    // missing. For example, with both arrowImage and titleText gone, the block exits at the second
    // step and the message names the resource for arrowImageId.
    missingId: {
      id = R.ViewIds.appBarId;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // That null is what routes control to the exception.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.ViewIds.arrowImageId;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.bodyLayoutId;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.ViewIds.actionButtonId;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.closeIconId;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.ViewIds.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.infoIconId;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.footerLayoutId;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.badgeImageId;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.ViewIds.iconImageId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.collapsingToolbarId;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.ViewIds.logoImageId;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.ViewIds.amountTextId;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.ViewIds.dateTextId;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.ViewIds.scrollViewId;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.topContainerId;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.ViewIds.shieldImageId;
      ImageView shieldImage = ViewBindings.findChildViewById(rootView, id);
      if (shieldImage == null) {
        break missingId;
      }

      id = R.ViewIds.buttonRowId;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.ViewIds.topImageId;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.ViewIds.messageTextId;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.ViewIds.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null, so the instance is never
      // partly bound.
      return new FragmentTokenizeCardBinding((CoordinatorLayout) rootView, appBar, arrowImage,
          bodyLayout, actionButton, closeIcon, contentLayout, infoIcon, footerLayout, badgeImage,
          iconImage, collapsingToolbar, logoImage, amountText, dateText, scrollView, topContainer,
          shieldImage, buttonRow, topImage, messageText, subtitleText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // the id has no name in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Any absent view surfaces here as a NullPointerException, rather than as a null field in a
    // returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
