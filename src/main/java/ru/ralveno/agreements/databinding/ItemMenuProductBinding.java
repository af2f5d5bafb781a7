/*
 * Binds the item_menu_product layout to public fields: a ConstraintLayout root holding two images,
 * three plain views, two text views and a linear layout. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up the eight children
 * by ID and returns a binding only if every one is present; otherwise it throws with the resource
 * name of the first absent ID.
 */
package ru.ralveno.agreements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.agreements.R;

public final class ItemMenuProductBinding implements ViewBinding {
    public final ImageView imageView;
    public final ImageView imageView2;
    public final LinearLayout linearLayout;
    private final ConstraintLayout rootView;
    public final TextView textView;
    public final TextView textView2;
    public final View view;
    public final View view2;
    public final View view3;

    /**
     * Arguments come in lookup order (image, view, second image, second view, text, layout, second
     * text, third view), not field declaration order. Three arguments share the View type, so
     * swapping any two would still compile but bind the wrong views.
     */
    private ItemMenuProductBinding(ConstraintLayout rootView, ImageView imageView, View view, ImageView imageView2, View view2, TextView textView, LinearLayout linearLayout, TextView textView2, View view3) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.view = view;
        this.imageView2 = imageView2;
        this.view2 = view2;
        this.textView = textView;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
        this.view3 = view3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemMenuProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_menu_product, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMenuProductBinding bind(View rootView) {
        // Declared up front because they are assigned inside the if conditions below rather than
        // on their own lines.
        View view;
        View view2;
        int id = R.id.productImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        // The && short-circuits. If productImage is missing, id is never reassigned to
        // productView, so the exception names productImage. If the image is found but productView
        // is not, id already holds productView.
        if (imageView != null && (view = ViewBindings.findChildViewById(rootView, (id = R.id.productView))) != null) {
            id = R.id.productSecondImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            // The same short-circuit applies here: id moves to productSecondView only after
            // productSecondImage has been found.
            if (imageView2 != null && (view2 = ViewBindings.findChildViewById(rootView, (id = R.id.productSecondView))) != null) {
                id = R.id.productText;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.productLayout;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (linearLayout != null) {
                        id = R.id.productSecondText;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.productThirdView;
                            View view3 = ViewBindings.findChildViewById(rootView, id);
                            if (view3 != null) {
                                // The root is cast to ConstraintLayout, so a root of another type
                                // throws ClassCastException.
                                return new ItemMenuProductBinding((ConstraintLayout) rootView, imageView, view, imageView2, view2, textView, linearLayout, textView2, view3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
