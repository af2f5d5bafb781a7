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
 * Binding for R.layout.item_pos_credit_child, with the views its holder reads.
 */
public final class ItemPosCreditChildBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout topTextLine;

    public final TextView titleText;

    public final TextView topStatusText;

    public final TextView descriptionText;

    public final TextView amountText;

    public final ImageView iconImage;

    public final ImageView iconOverlayImage;

    public final ImageView iconOverlayCirlceImage;

    private ItemPosCreditChildBinding(final LinearLayout rootView, final LinearLayout topTextLine, final TextView titleText, final TextView topStatusText, final TextView descriptionText, final TextView amountText, final ImageView iconImage, final ImageView iconOverlayImage, final ImageView iconOverlayCirlceImage) {
        this.rootView = rootView;
        this.topTextLine = topTextLine;
        this.titleText = titleText;
        this.topStatusText = topStatusText;
        this.descriptionText = descriptionText;
        this.amountText = amountText;
        this.iconImage = iconImage;
        this.iconOverlayImage = iconOverlayImage;
        this.iconOverlayCirlceImage = iconOverlayCirlceImage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPosCreditChildBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_pos_credit_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditChildBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.top_text_line;
            final LinearLayout topTextLine = ViewBindings.findChildViewById(view, id);
            if (topTextLine == null) {
                break missingId;
            }
            id = R.id.title_text;
            final TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.top_status_text;
            final TextView topStatusText = ViewBindings.findChildViewById(view, id);
            if (topStatusText == null) {
                break missingId;
            }
            id = R.id.description_text;
            final TextView descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = R.id.amount_text;
            final TextView amountText = ViewBindings.findChildViewById(view, id);
            if (amountText == null) {
                break missingId;
            }
            id = R.id.icon_image;
            final ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.icon_overlay_image;
            final ImageView iconOverlayImage = ViewBindings.findChildViewById(view, id);
            if (iconOverlayImage == null) {
                break missingId;
            }
            id = R.id.icon_overlay_cirlce_image;
            final ImageView iconOverlayCirlceImage = ViewBindings.findChildViewById(view, id);
            if (iconOverlayCirlceImage == null) {
                break missingId;
            }
            return new ItemPosCreditChildBinding((LinearLayout) view, topTextLine, titleText, topStatusText, descriptionText, amountText, iconImage, iconOverlayImage, iconOverlayCirlceImage);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
