/*
 * Binds the item_banner_for_carousel layout, a CardView root with two images and a text view.
 * inflate creates the tree, and bind checks the three children in order, throwing with the first
 * missing id's name.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class ItemBannerForCarouselBinding implements ViewBinding {
    public final ImageView image;
    public final ImageView overlayImage;
    private final CardView rootView;
    /**
     * Filled from the view with id R.id.bannerText.
     */
    public final TextView titleText;

    private ItemBannerForCarouselBinding(CardView rootView, ImageView image, TextView titleText, ImageView overlayImage) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.overlayImage = overlayImage;
    }

    public static ItemBannerForCarouselBinding bind(View view) {
        int id = R.id.image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.bannerText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.overlayImage;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    // The root cast to CardView happens only after all three children are found. A
                    // root of another type fails here with a ClassCastException.
                    return new ItemBannerForCarouselBinding((CardView) view, imageView, textView, imageView2);
                }
            }
        }
        // Reports the id of the first lookup that returned null, such as R.id.overlayImage when
        // only that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemBannerForCarouselBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own CardView is returned, and attaches
        // it only on request.
        View root = layoutInflater.inflate(R.layout.item_banner_for_carousel, viewGroup, false);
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
