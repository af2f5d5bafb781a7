/*
 * Binds the products_view_informer layout, whose views are inflated straight into a caller's
 * parent. inflate adds the layout to parent and then binds parent, so getRoot returns that
 * container. bind requires a card, two texts and an image under it, in a fixed order, and throws a
 * NullPointerException naming the first missing id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ViewInformerBinding implements ViewBinding {
    /**
     * The view given to bind, kept uncast; when created through inflate it is the parent
     * container.
     */
    private final View rootView;

    public final CardView cardView;
    public final ImageView imageView;
    public final TextView textView1, textView2;

    /**
     * Parameter order follows bind's lookup order: card, first text, image, second text.
     */
    private ViewInformerBinding(
            @NonNull View rootView,
            @NonNull CardView cardView,
            @NonNull TextView textView1,
            @NonNull ImageView imageView,
            @NonNull TextView textView2
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.textView1 = textView1;
        this.imageView = imageView;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInformerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is mandatory because the two-argument inflate below attaches to it; a null parent
        // is rejected with an explicit message.
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.products_view_informer, parent);
        // The parent is bound because it now holds the inflated views; the binding's root is the
        // caller's container.
        return bind(parent);
    }

    @NonNull
    public static ViewInformerBinding bind(@NonNull View rootView) {
        // informerCard is cast to CardView and must be one; the card is looked up before the texts
        // and image.
        int id = R.id.informerCard;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.informerText1;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView1 != null) {
                id = R.id.informerImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.informerText2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        return new ViewInformerBinding(
                                rootView,
                                cardView,
                                textView1,
                                imageView,
                                textView2
                        );
                    }
                }
            }
        }
        // Reached only on a null lookup; for example, a missing informerImage leaves id at
        // R.id.informerImage for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
