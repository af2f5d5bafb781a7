package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_detailed_action, with the views its holder reads.
 */
public final class ItemDetailedActionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView actionSubtitle;

    private ItemDetailedActionBinding(final LinearLayout rootView, final ImageView iconImage, final TextView titleText, final TextView actionSubtitle) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionSubtitle = actionSubtitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailedActionBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_detailed_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailedActionBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.action_subtitle;
            final TextView actionSubtitle = ViewBindings.findChildViewById(view, id);
            if (actionSubtitle == null) {
                break missingId;
            }
            return new ItemDetailedActionBinding((LinearLayout) view, iconImage, titleText, actionSubtitle);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
