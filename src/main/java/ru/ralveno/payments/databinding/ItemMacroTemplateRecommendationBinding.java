/*
 * Binds a recommendation card that holds a leading icon, an avatar, a title and a container, which
 * callers fill through the public fields. inflate creates the tree and delegates to bind. bind
 * resolves the four children in a fixed order and throws NullPointerException naming the first
 * missing ID, so a returned binding has no null fields.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemMacroTemplateRecommendationBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout container;
    public final ImageView leadingIcon;
    private final CardView root;
    public final TextView title;

    private ItemMacroTemplateRecommendationBinding(CardView rootView, ImageView leadingIcon, CircleImageView avatar, TextView title, ConstraintLayout container) {
        this.root = rootView;
        this.leadingIcon = leadingIcon;
        this.avatar = avatar;
        this.title = title;
        this.container = container;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * The id variable records the ID being looked up, so the thrown message reports the lookup
     * that failed, for example R.id.avatar when the avatar is absent.
     */
    public static ItemMacroTemplateRecommendationBinding bind(View rootView) {
        int id = R.id.leadingIcon;
        ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leadingIcon != null) {
            id = R.id.avatar;
            CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                // The title field is resolved from R.id.label, so the layout's title view must
                // carry that ID for bind to succeed.
                id = R.id.label;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.container;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        // The root is cast to CardView only after every child is found, and any
                        // other root type throws ClassCastException here.
                        return new ItemMacroTemplateRecommendationBinding((CardView) rootView, leadingIcon, avatar, title, container);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemMacroTemplateRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, parent only supplies layout params, and the view is added to it by
        // addView when attachToParent is true.
        View root = inflater.inflate(R.layout.item_macro_template_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
