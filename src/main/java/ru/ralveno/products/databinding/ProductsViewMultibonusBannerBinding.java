/*
 * Binds the products_view_multibonus_banner layout, whose views are inflated straight into a
 * caller's parent. inflate adds the layout's contents to parent and binds parent itself, so the
 * binding's root is that parent and not a separate item view. bind looks up two images and three
 * texts in order; the first missing one ends in a NullPointerException naming its id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ProductsViewMultibonusBannerBinding implements ViewBinding {
    /**
     * The view passed to bind, kept uncast; when created through inflate it is the parent the
     * layout was inflated into.
     */
    private final View rootView;

    public final ImageView imageView1, imageView2;
    /**
     * textView1 and textView3 are cast to AppCompatTextView, so those views must be that class or
     * a subclass; textView2 only needs to be a TextView.
     */
    public final AppCompatTextView textView1, textView3;
    public final TextView textView2;

    private ProductsViewMultibonusBannerBinding(
            @NonNull View rootView,
            @NonNull ImageView imageView1,
            @NonNull ImageView imageView2,
            @NonNull AppCompatTextView textView1,
            @NonNull TextView textView2,
            @NonNull AppCompatTextView textView3
    ) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductsViewMultibonusBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Null is rejected with an explicit message before the inflater is called.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the new views to parent, so no separate addView is
        // needed.
        inflater.inflate(R.layout.products_view_multibonus_banner, parent);
        // parent is bound, not a new item root, so the children are searched under the container
        // that received them.
        return bind(parent);
    }

    @NonNull
    public static ProductsViewMultibonusBannerBinding bind(@NonNull View rootView) {
        // No cast is applied to rootView, so any view that holds the five ids can be bound.
        int id = R.id.multibonusImage1;
        ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView1 != null) {
            id = R.id.multibonusImage2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.multibonusText1;
                AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (textView1 != null) {
                    id = R.id.multibonusText2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.multibonusText3;
                        AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            return new ProductsViewMultibonusBannerBinding(
                                    rootView,
                                    imageView1,
                                    imageView2,
                                    textView1,
                                    textView2,
                                    textView3
                            );
                        }
                    }
                }
            }
        }
        // id holds the first of the five ids whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
