/*
 * Binds the item_profile_banner layout, a CardView root holding an image, an icon, a content
 * ConstraintLayout and two text views. bind casts the root first, then looks up five children in
 * order, and builds the binding only when every one is found. inflate supplies the root from the
 * layout resource.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class ItemProfileBannerBinding implements ViewBinding {
    /**
     * Filled from the view with id R.id.badge and typed as AppCompatImageView, so the layout must
     * use that class or a subclass under this id.
     */
    public final AppCompatImageView avatar;
    /**
     * Always the same object as rootView, because bind passes the cast root for both.
     */
    public final CardView cardView;
    /**
     * Filled from the view with id R.id.content.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Filled from the view with id R.id.bannerIcon.
     */
    public final ImageView icon;
    private final CardView rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    private ItemProfileBannerBinding(CardView rootView, CardView cardView, AppCompatImageView avatar, ImageView icon, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.avatar = avatar;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ItemProfileBannerBinding bind(View view) {
        // The root is cast before any lookup. A root that is not a CardView therefore throws a
        // ClassCastException before any missing child is reported.
        CardView cardView = (CardView) view;
        int id = R.id.badge;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.bannerIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.content;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.titleText;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.subtitleText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // cardView is passed twice, as rootView and as the public cardView
                            // field.
                            return new ItemProfileBannerBinding(cardView, cardView, appCompatImageView, imageView, constraintLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null. id then names that lookup, such as
        // R.id.content when the content layout is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemProfileBannerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_profile_banner, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }
}
