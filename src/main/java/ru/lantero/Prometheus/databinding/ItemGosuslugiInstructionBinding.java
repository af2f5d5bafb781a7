/*
 * Binds an instruction item laid out in a ConstraintLayout: an icon plus header, description and
 * footer texts. Two of the four child IDs come from the imported R class and two are literal
 * resource values. bind checks them in the order icon, description, header, footer, and stops at
 * the first one missing. inflate creates the tree and then calls bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.applogger.R;

public final class ItemGosuslugiInstructionBinding implements ViewBinding {
    public final TextView descriptionText;
    public final TextView footerText;
    public final TextView textHeader;
    public final ImageView icon;
    private final ConstraintLayout rootView;

    private ItemGosuslugiInstructionBinding(ConstraintLayout rootView, ImageView icon, TextView descriptionText, TextView textHeader, TextView footerText) {
        this.rootView = rootView;
        this.icon = icon;
        this.descriptionText = descriptionText;
        this.textHeader = textHeader;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemGosuslugiInstructionBinding bind(View rootView) {
        // id is reassigned before each lookup so the exception reports the first missing view. For
        // example, with the icon and description found but no header, the message names
        // R.id.text_header.
        int id = 2131364181;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131364181);
        if (icon != null) {
            id = R.id.text_description;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_description);
            if (descriptionText != null) {
                id = R.id.text_header;
                TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_header);
                if (textHeader != null) {
                    id = 2131366829;
                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, 2131366829);
                    if (footerText != null) {
                        // The ConstraintLayout cast runs only after all four children are found,
                        // so a missing child is reported before a wrong root type.
                        return new ItemGosuslugiInstructionBinding((ConstraintLayout) rootView, icon, descriptionText, textHeader, footerText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemGosuslugiInstructionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. The view is attached by hand so that bind
        // receives the inflated root.
        View root = inflater.inflate(2131559209, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
