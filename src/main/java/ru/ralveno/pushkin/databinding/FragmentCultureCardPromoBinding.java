/*
 * Binds a collapsing-header promo layout rooted in a CoordinatorLayout: an app bar with a
 * collapsing toolbar and header image, a nested scroll area with texts, a RecyclerView, a Button,
 * and two toolbars. inflate builds the tree and bind resolves the thirteen children in order. bind
 * returns an instance only when every child exists. Otherwise it throws a NullPointerException
 * naming the first id that was not found.
 */
package ru.ralveno.pushkin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.pushkin.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentCultureCardPromoBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout; getRoot's return type and the cast in bind both rely on the
   * layout's top element being one.
   */
  private final CoordinatorLayout rootView;

  public final TextView titleText;

  public final AppBarLayout appBar;

  public final ImageView headerImage;

  public final RecyclerView itemList;

  public final Button actionButton;

  public final ConstraintLayout contentLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final TextView descriptionText;

  public final TextView footerText;

  public final NestedScrollView scrollContainer;

  /**
   * Bound from R.id.primary_toolbar, not R.id.toolbar.
   */
  public final Toolbar2 toolbar;

  public final Toolbar2 secondaryToolbar;

  /**
   * Typed as TextView despite its name, so Button-specific API is not reachable through this
   * field.
   */
  public final TextView additionalInfoButton;

  private FragmentCultureCardPromoBinding(CoordinatorLayout rootView,
      TextView titleText, AppBarLayout appBar, ImageView headerImage,
      RecyclerView itemList, Button actionButton,
      ConstraintLayout contentLayout, CollapsingToolbarLayout collapsingToolbar,
      TextView descriptionText, TextView footerText,
      NestedScrollView scrollContainer, Toolbar2 toolbar,
      Toolbar2 secondaryToolbar, TextView additionalInfoButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.appBar = appBar;
    this.headerImage = headerImage;
    this.itemList = itemList;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
    // additionalInfoButton is assigned before secondaryToolbar, unlike the parameter order; each
    // is a separate final field, so the order has no effect.
    this.additionalInfoButton = additionalInfoButton;
    this.secondaryToolbar = secondaryToolbar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentCultureCardPromoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not the parent, which bind casts
    // to CoordinatorLayout. addView attaches it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_culture_card_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCultureCardPromoBinding bind(View rootView) {
    int id;
    // A null result from any lookup breaks out of this block, so the constructor call is skipped
    // and the throw reports id.
    missingId: {
      // The field titleText is bound from R.id.promo_title_text; the message names the id, not the
      // field.
      id = R.id.promo_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.primary_toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar;
      Toolbar2 secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      // Example: if additional_info_button is absent, the twelve earlier lookups succeed, id holds
      // R.id.additional_info_button, and the exception names that entry.
      id = R.id.additional_info_button;
      TextView additionalInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoButton == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all thirteen children have been found.
      return new FragmentCultureCardPromoBinding((CoordinatorLayout) rootView, titleText, appBar,
          headerImage, itemList, actionButton, contentLayout, collapsingToolbar, descriptionText,
          footerText, scrollContainer, toolbar, secondaryToolbar, additionalInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
