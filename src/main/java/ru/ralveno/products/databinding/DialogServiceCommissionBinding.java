/*
 * Binds the service commission dialog layout to typed fields: the root ConstraintLayout plus an
 * icon, a badge image, and title and subtitle texts. inflate creates the view tree and hands it to
 * bind, and bind alone locates the four children by ID, throwing at the first one missing.
 * contentLayout is not looked up separately but is set to the root.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class DialogServiceCommissionBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final ImageView badgeImage;

    /**
     * Not a separate child: because bind passes the root here, this field and getRoot() hold one
     * object, and any change made through either is visible through the other.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView iconImage;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameter order differs from field declaration order. bind supplies arguments in this
     * constructor's order, so any reordering here must be matched there.
     */
    private DialogServiceCommissionBinding(final ConstraintLayout rootLayout, final ImageView iconImage,
                                           final TextView titleText, final TextView subtitleText,
                                           final ImageView badgeImage, final ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DialogServiceCommissionBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params and the inflated root is
        // returned. addView then attaches it explicitly when requested; a null parent with
        // attachToParent true fails with a NullPointerException.
        final View root = inflater.inflate(R.layout.dialog_service_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogServiceCommissionBinding bind(final View view) {
        // Each lookup reuses viewId so the failure branch can report the resource name of the
        // exact ID that was not found. For example, a layout without the badge image fails at the
        // fourth lookup.
        int viewId = R.id.service_commission_icon_image;
        final ImageView iconImage = ViewBindings.findChildViewById(view, viewId);
        if (iconImage == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.service_commission_title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.service_commission_subtitle_text;
        final TextView subtitleText = ViewBindings.findChildViewById(view, viewId);
        if (subtitleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.service_commission_badge_image;
        final ImageView badgeImage = ViewBindings.findChildViewById(view, viewId);
        if (badgeImage == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root view doubles as the content layout
        return new DialogServiceCommissionBinding((ConstraintLayout) view, iconImage, titleText,
                subtitleText, badgeImage, (ConstraintLayout) view);
    }
}
