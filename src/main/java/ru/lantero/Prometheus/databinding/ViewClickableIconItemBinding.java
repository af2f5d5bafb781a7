/*
 * Holds typed references to a LinearLayout row with one ImageView and two TextViews, so callers
 * reach those children without repeated lookups. inflate builds the row from a layout resource,
 * adds it to the parent only when asked, and hands it to bind. bind looks up each child by ID in a
 * fixed order. It either constructs the binding or fails, naming the first absent ID.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class ViewClickableIconItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView icon;

    public final TextView firstText;

    public final TextView secondText;

    private ViewClickableIconItemBinding(LinearLayout rootView, ImageView icon,
            TextView firstText, TextView secondText) {
        this.rootView = rootView;
        this.icon = icon;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewClickableIconItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the inflater uses parent only for layout params and returns
        // the inflated row itself. Attaching is left to the explicit addView below, so a null
        // parent works only when attachToParent is also false.
        View root = inflater.inflate(2131559853, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewClickableIconItemBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor to the shared error
        // path, where id still holds the last ID tried. For example, if the icon is found but the
        // first text is not, the message names the first text's resource.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131364513;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131364540;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            return new ViewClickableIconItemBinding((LinearLayout) rootView, icon, firstText,
                    secondText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
