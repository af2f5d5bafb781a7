/*
 * Holds typed references to the views of the push info dialog layout: a root ConstraintLayout, one
 * button, two images and two text views. Callers either inflate the layout through inflate, which
 * always ends in bind, or pass an already inflated view straight to bind. bind resolves every
 * required child by resource ID before it constructs the object, so a returned binding never holds
 * a null view field. A missing ID stops construction with an exception instead.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class DialogPushInfoBinding implements ViewBinding {

    /**
     * Private and reachable only through getRoot; it is the same view object that was passed to
     * bind, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    public final Button actionButton;

    public final ImageView iconImage;

    public final ImageView secondaryImage;

    public final TextView messageText;

    public final TextView titleText;

    /**
     * Private so that each instance comes from bind, after all five children have been found.
     */
    private DialogPushInfoBinding(final ConstraintLayout rootLayout, final Button actionButton,
                                  final ImageView iconImage, final ImageView secondaryImage,
                                  final TextView messageText, final TextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.secondaryImage = secondaryImage;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static DialogPushInfoBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the inflated root rather
        // than the parent, which is what bind needs. The parent, when given, still supplies layout
        // params, and addView attaches the root afterwards only when attachToParent is true, which
        // then requires a non-null parent.
        final View root = inflater.inflate(R.layout.dialog_push_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPushInfoBinding bind(final View view) {
        // Lookups run in a fixed order, action button first. The first ID that cannot be found
        // throws a NullPointerException naming that ID's resource name. For example, a layout
        // lacking the icon image fails at the second lookup even if the later views are present.
        int viewId = R.id.push_info_action_button;
        final Button actionButton = ViewBindings.findChildViewById(view, viewId);
        if (actionButton == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.push_info_icon_image;
        final ImageView iconImage = ViewBindings.findChildViewById(view, viewId);
        if (iconImage == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.push_info_secondary_image;
        final ImageView secondaryImage = ViewBindings.findChildViewById(view, viewId);
        if (secondaryImage == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.push_info_message_text;
        final TextView messageText = ViewBindings.findChildViewById(view, viewId);
        if (messageText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.push_info_title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the passed view to be a ConstraintLayout; any other root type fails
        // here with a ClassCastException, after all lookups succeeded.
        return new DialogPushInfoBinding((ConstraintLayout) view, actionButton, iconImage,
                secondaryImage, messageText, titleText);
    }
}
