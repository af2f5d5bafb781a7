/*
 * Binds the item_shimmer_banner layout, a ShimmerLayout root holding a card, an icon, a
 * banner_layout and two views under subtitle and title. inflate creates the tree detached, may add
 * it to viewGroup, and hands the root to bind. bind resolves the five children and passes them to
 * the private constructor, whose instance only keeps the references. getRoot returns that same
 * ShimmerLayout.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.profile.R;

public final class ItemShimmerBannerBinding implements ViewBinding {
    public final CardView card;

    public final AppCompatImageView icon;

    public final ConstraintLayout bannerLayout;

    /**
     * Typed only as View, so bind checks nothing about its class, and callers can use only View
     * methods without casting.
     */
    public final View subtitle;

    public final View title;

    private final ShimmerLayout rootView;

    private ItemShimmerBannerBinding(ShimmerLayout rootView, CardView card, AppCompatImageView icon, ConstraintLayout bannerLayout, View subtitle, View title) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.bannerLayout = bannerLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Five children are required, checked in order: card, icon, banner_layout, subtitle, title.
     * The exception names the first one not found, because id is updated only after each success. A
     * root of another type throws ClassCastException at the cast.
     */
    public static ItemShimmerBannerBinding bind(View view) {
        int id = R.ViewIds.card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.ViewIds.icon;
            // Cast to AppCompatImageView, so a view under icon of another ImageView class would
            // throw ClassCastException here even though the id exists.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = R.ViewIds.banner_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.ViewIds.subtitle;
                    // subtitle and title are fetched as View with no cast, so any view class under
                    // those ids is accepted.
                    View subtitle = ViewBindings.findChildViewById(view, id);
                    if (subtitle != null) {
                        id = R.ViewIds.title;
                        View title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            // Arguments match the constructor order: root, card, icon,
                            // bannerLayout, subtitle, title.
                            return new ItemShimmerBannerBinding((ShimmerLayout) view, cardView, appCompatImageView, constraintLayout, subtitle, title);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflated detached and added only when attachToParent is true, in which case viewGroup must be non-null.
     */
    public static ItemShimmerBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_shimmer_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so a missing child throws once the root is already in
        // viewGroup.
        return bind(root);
    }

    @Override
    public ShimmerLayout getRoot() {
        return this.rootView;
    }
}
