/*
 * Binds the products_term_info_item layout, a RelativeLayout with two texts and an info image.
 * inflate builds the tree and hands it to bind. bind looks up termInfoText1, termInfoText2 and
 * infoImage in that order and casts the root only when constructing the binding. The first missing
 * child ends in a NullPointerException naming its id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * The root is held only privately; only the three children are public fields.
 */
public final class ProductsTermInfoItemBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    public final ImageView imageView;
    public final TextView textView1, textView2;

    private ProductsTermInfoItemBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull TextView textView1,
            @NonNull TextView textView2
    ) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductsTermInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.products_term_info_item, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductsTermInfoItemBinding bind(@NonNull View rootView) {
        // textView1 is termInfoText1 and textView2 is termInfoText2; the image is looked up last.
        int id = R.id.termInfoText1;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = R.id.termInfoText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                // infoImage is the same id that ProductsTermCardCommissionItemBinding reads; the
                // search is limited to this rootView's children.
                id = R.id.infoImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    // The RelativeLayout cast happens only after all three children are found, so
                    // a wrong root type fails here.
                    return new ProductsTermInfoItemBinding(
                            (RelativeLayout) rootView,
                            imageView,
                            textView1,
                            textView2
                    );
                }
            }
        }
        // Reached only on a null lookup; id then names the missing view.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
