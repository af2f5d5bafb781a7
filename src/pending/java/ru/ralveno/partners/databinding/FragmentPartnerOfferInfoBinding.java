package ru.ralveno.partners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.ExpandableTextView;

/**
 * Binding of the fragment_partner_offer_info layout; every listed child view is required.
 */
public final class FragmentPartnerOfferInfoBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinatorRootLayout;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final ImageView logoImage;

  public final ImageView imgOfferPromoPosterShadowTop;

  public final ImageView imgOfferPromoPosterShadowBottom;

  public final ImageView imgOfferCategoryIcon;

  public final TextView textOfferInfoSubtitle;

  public final Toolbar toolbar;

  public final NestedScrollView nestedScrollContent;

  public final TextView textDiscountPercent;

  public final TextView titleText;

  public final TextView textOfferDescriptionTitle;

  public final ExpandableTextView descriptionText;

  public final LinearLayout contentLayout;

  private FragmentPartnerOfferInfoBinding(CoordinatorLayout rootView, CoordinatorLayout coordinatorRootLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, ImageView logoImage, ImageView imgOfferPromoPosterShadowTop, ImageView imgOfferPromoPosterShadowBottom, ImageView imgOfferCategoryIcon, TextView textOfferInfoSubtitle, Toolbar toolbar, NestedScrollView nestedScrollContent, TextView textDiscountPercent, TextView titleText, TextView textOfferDescriptionTitle, ExpandableTextView descriptionText, LinearLayout contentLayout) {
    this.rootView = rootView;
    this.coordinatorRootLayout = coordinatorRootLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.logoImage = logoImage;
    this.imgOfferPromoPosterShadowTop = imgOfferPromoPosterShadowTop;
    this.imgOfferPromoPosterShadowBottom = imgOfferPromoPosterShadowBottom;
    this.imgOfferCategoryIcon = imgOfferCategoryIcon;
    this.textOfferInfoSubtitle = textOfferInfoSubtitle;
    this.toolbar = toolbar;
    this.nestedScrollContent = nestedScrollContent;
    this.textDiscountPercent = textDiscountPercent;
    this.titleText = titleText;
    this.textOfferDescriptionTitle = textOfferDescriptionTitle;
    this.descriptionText = descriptionText;
    this.contentLayout = contentLayout;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentPartnerOfferInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_partner_offer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPartnerOfferInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPartnerOfferInfoBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.coordinator_root_layout;
      CoordinatorLayout coordinatorRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorRootLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.img_offer_promo_poster_shadow_top;
      ImageView imgOfferPromoPosterShadowTop = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferPromoPosterShadowTop == null) {
        break missingId;
      }

      id = R.id.img_offer_promo_poster_shadow_bottom;
      ImageView imgOfferPromoPosterShadowBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferPromoPosterShadowBottom == null) {
        break missingId;
      }

      id = R.id.img_offer_category_icon;
      ImageView imgOfferCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOfferCategoryIcon == null) {
        break missingId;
      }

      id = R.id.text_offer_info_subtitle;
      TextView textOfferInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferInfoSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.nested_scroll_content;
      NestedScrollView nestedScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollContent == null) {
        break missingId;
      }

      id = R.id.text_discount_percent;
      TextView textDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountPercent == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_offer_description_title;
      TextView textOfferDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textOfferDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.description_text;
      ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new FragmentPartnerOfferInfoBinding((CoordinatorLayout) rootView, coordinatorRootLayout, appBarLayout, collapsingToolbar, logoImage, imgOfferPromoPosterShadowTop, imgOfferPromoPosterShadowBottom, imgOfferCategoryIcon, textOfferInfoSubtitle, toolbar, nestedScrollContent, textDiscountPercent, titleText, textOfferDescriptionTitle, descriptionText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
