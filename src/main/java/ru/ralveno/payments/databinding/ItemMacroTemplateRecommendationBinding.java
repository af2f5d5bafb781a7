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

/**
 * Binding for item_macro_template_recommendation: a CardView root with a leading icon, avatar,
 * title and container.
 */
public final class ItemMacroTemplateRecommendationBinding implements ViewBinding {
    public final CircleImageView avatar;
    public final ConstraintLayout container;
    public final ImageView leadingIcon;
    private final CardView root;
    public final TextView title;

    private ItemMacroTemplateRecommendationBinding(CardView rootView, ImageView leadingIcon2, CircleImageView avatar2, TextView title2, ConstraintLayout container2) {
        this.root = rootView;
        this.leadingIcon = leadingIcon2;
        this.avatar = avatar2;
        this.title = title2;
        this.container = container2;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * The lookup order is leadingIcon, avatar, label, container. The exception names the first ID
     * that is not found.
     */
    public static ItemMacroTemplateRecommendationBinding bind(View rootView) {
        int i = R.id.leadingIcon;
        ImageView leadingIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (leadingIcon2 != null) {
            i = R.id.avatar;
            CircleImageView avatar2 = (CircleImageView) ViewBindings.findChildViewById(rootView, i);
            if (avatar2 != null) {
                // The title field is bound from the view with ID label, not from an ID named
                // title.
                i = R.id.label;
                TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (title2 != null) {
                    i = R.id.container;
                    ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (container2 != null) {
                        return new ItemMacroTemplateRecommendationBinding((CardView) rootView, leadingIcon2, avatar2, title2, container2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * parent is used for layout params at inflation and must be non-null when attachToParent is
     * true.
     */
    public static ItemMacroTemplateRecommendationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(R.layout.item_macro_template_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }
}
