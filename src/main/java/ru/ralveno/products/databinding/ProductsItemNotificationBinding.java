/*
 * Binds the products_item_notification layout, whose root is a CardView holding one image and one
 * text. inflate builds the tree and passes it to bind. bind casts the root, then requires
 * notificationImage and notificationText before building the binding; if either is missing it
 * throws a NullPointerException naming that id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ProductsItemNotificationBinding implements ViewBinding {
    private final CardView rootCard;

    /**
     * Same CardView as rootCard; bind passes the cast root for both, so it is the root, not a
     * child card.
     */
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView textView;

    private ProductsItemNotificationBinding(
            @NonNull CardView rootCard,
            @NonNull CardView cardView,
            @NonNull ImageView imageView,
            @NonNull TextView textView
    ) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ProductsItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the card itself and parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.products_item_notification, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductsItemNotificationBinding bind(@NonNull View rootView) {
        // The cast comes before both lookups, so a root that is not a CardView fails with a
        // ClassCastException even if both children exist.
        CardView cardView = (CardView) rootView;
        int id = R.id.notificationImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.notificationText;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ProductsItemNotificationBinding(
                        cardView,
                        cardView,
                        imageView,
                        textView
                );
            }
        }
        // Reached only if one of the two lookups returned null; id then holds notificationImage or
        // notificationText.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
