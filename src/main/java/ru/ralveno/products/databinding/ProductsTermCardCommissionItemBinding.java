/*
 * Binds the products_term_card_commission_item layout. The root is a RelativeLayout with two
 * commission texts, an info image and a detail row made of a layout, an image and a text. bind
 * finds the six children in a fixed order, stops at the first missing one, and casts the root only
 * when building the result. inflate creates the tree, optionally adds it to a parent, and
 * delegates to bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Unlike the bindings that expose the root under a second public name, this class keeps the root
 * only in the private field behind getRoot.
 */
public final class ProductsTermCardCommissionItemBinding implements ViewBinding {
    private final RelativeLayout rootLayout;

    /**
     * imageView1 is infoImage and imageView2 is detailImage; bind sets both.
     */
    public final ImageView imageView1, imageView2;
    public final LinearLayout linearLayout;
    /**
     * textView1 and textView2 come from commissionText1 and commissionText2, textView3 from
     * detailText.
     */
    public final TextView textView1, textView2, textView3;

    /**
     * Parameter order differs from bind's lookup order, with images before the layout and texts
     * last; the call in bind must follow this order.
     */
    private ProductsTermCardCommissionItemBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView imageView1,
            @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout,
            @NonNull TextView textView1,
            @NonNull TextView textView2,
            @NonNull TextView textView3
    ) {
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductsTermCardCommissionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.products_term_card_commission_item, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductsTermCardCommissionItemBinding bind(@NonNull View rootView) {
        // id is updated before each of the six lookups, so on failure it names the first view not
        // found.
        int id = R.id.commissionText1;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (textView1 != null) {
            id = R.id.commissionText2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView2 != null) {
                // infoImage is also looked up by ProductsTermInfoItemBinding. Each binding
                // searches only its own rootView.
                id = R.id.infoImage;
                ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView1 != null) {
                    // detailLayout, detailImage and detailText form the detail row;
                    // ItemVirtualCardBinding uses the same ids.
                    id = R.id.detailLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.detailImage;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView2 != null) {
                            id = R.id.detailText;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                // The root is cast only here, after all six children are found. A
                                // root that is not a RelativeLayout therefore passes every lookup
                                // and then fails with a ClassCastException.
                                return new ProductsTermCardCommissionItemBinding(
                                        (RelativeLayout) rootView,
                                        imageView1,
                                        imageView2,
                                        linearLayout,
                                        textView1,
                                        textView2,
                                        textView3
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, a missing detailImage leaves id
        // at R.id.detailImage for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
