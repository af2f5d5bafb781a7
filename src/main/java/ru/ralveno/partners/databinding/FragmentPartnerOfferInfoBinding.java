package ru.ralveno.partners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import ru.ralveno.ui.widgets.ExpandableTextView;
import ru.lantero.Prometheus.R;

/**
 * Binding for fragment_partner_offer_info.xml, with only the views PartnerOfferInfoFragment reads.
 */
public final class FragmentPartnerOfferInfoBinding implements ViewBinding {
    public final CoordinatorLayout coordinatorRootLayout;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final ImageView logoImage;
    public final ImageView imgOfferPromoPosterShadowTop;
    public final ImageView imgOfferPromoPosterShadowBottom;
    public final ImageView imgOfferCategoryIcon;
    public final TextView textOfferInfoSubtitle;
    public final TextView textDiscountPercent;
    public final TextView titleText;
    public final TextView textOfferDescriptionTitle;
    public final ExpandableTextView descriptionText;
    public final NestedScrollView nestedScrollContent;
    public final LinearLayout contentLayout;
    private final FrameLayout rootView;

    private FragmentPartnerOfferInfoBinding(FrameLayout rootView, CoordinatorLayout coordinatorRootLayout, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, Toolbar toolbar, ImageView logoImage, ImageView imgOfferPromoPosterShadowTop, ImageView imgOfferPromoPosterShadowBottom, ImageView imgOfferCategoryIcon, TextView textOfferInfoSubtitle, TextView textDiscountPercent, TextView titleText, TextView textOfferDescriptionTitle, ExpandableTextView descriptionText, NestedScrollView nestedScrollContent, LinearLayout contentLayout) {
        this.rootView = rootView;
        this.coordinatorRootLayout = coordinatorRootLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbar = toolbar;
        this.logoImage = logoImage;
        this.imgOfferPromoPosterShadowTop = imgOfferPromoPosterShadowTop;
        this.imgOfferPromoPosterShadowBottom = imgOfferPromoPosterShadowBottom;
        this.imgOfferCategoryIcon = imgOfferCategoryIcon;
        this.textOfferInfoSubtitle = textOfferInfoSubtitle;
        this.textDiscountPercent = textDiscountPercent;
        this.titleText = titleText;
        this.textOfferDescriptionTitle = textOfferDescriptionTitle;
        this.descriptionText = descriptionText;
        this.nestedScrollContent = nestedScrollContent;
        this.contentLayout = contentLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentPartnerOfferInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_partner_offer_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPartnerOfferInfoBinding bind(View rootView) {
        int id = 0;
        id = R.id.coordinatorRootLayout;
        CoordinatorLayout coordinatorRootLayout = ViewBindings.findChildViewById(rootView, id);
        if (coordinatorRootLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.collapsingToolbar;
        CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
        if (collapsingToolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.logoImage;
        ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
        if (logoImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imgOfferPromoPosterShadowTop;
        ImageView imgOfferPromoPosterShadowTop = ViewBindings.findChildViewById(rootView, id);
        if (imgOfferPromoPosterShadowTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imgOfferPromoPosterShadowBottom;
        ImageView imgOfferPromoPosterShadowBottom = ViewBindings.findChildViewById(rootView, id);
        if (imgOfferPromoPosterShadowBottom == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.imgOfferCategoryIcon;
        ImageView imgOfferCategoryIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgOfferCategoryIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textOfferInfoSubtitle;
        TextView textOfferInfoSubtitle = ViewBindings.findChildViewById(rootView, id);
        if (textOfferInfoSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textDiscountPercent;
        TextView textDiscountPercent = ViewBindings.findChildViewById(rootView, id);
        if (textDiscountPercent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.titleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.textOfferDescriptionTitle;
        TextView textOfferDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
        if (textOfferDescriptionTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.descriptionText;
        ExpandableTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.nestedScrollContent;
        NestedScrollView nestedScrollContent = ViewBindings.findChildViewById(rootView, id);
        if (nestedScrollContent == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.contentLayout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new FragmentPartnerOfferInfoBinding((FrameLayout) rootView, coordinatorRootLayout, appBarLayout, collapsingToolbar, toolbar, logoImage, imgOfferPromoPosterShadowTop, imgOfferPromoPosterShadowBottom, imgOfferCategoryIcon, textOfferInfoSubtitle, textDiscountPercent, titleText, textOfferDescriptionTitle, descriptionText, nestedScrollContent, contentLayout);
    }
}
