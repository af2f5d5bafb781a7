/*
 * Binds a group row whose LinearLayout root also serves as its content layout, holding two icons
 * and a label. bind casts the root first, then resolves the children in order and throws on the
 * first one missing. inflate creates the tree and calls bind.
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

public final class ItemGroupBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root for both fields.
     */
    public final LinearLayout contentLayout;
    public final ImageView firstIcon;
    public final TextView label;
    private final LinearLayout rootView;
    public final ImageView secondIcon;

    private ItemGroupBinding(LinearLayout rootView, LinearLayout contentLayout, ImageView firstIcon, ImageView secondIcon, TextView label) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemGroupBinding bind(View rootView) {
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when all children are present.
        LinearLayout contentLayout = (LinearLayout) rootView;
        // Tracks the ID being searched. For example, if secondIcon is missing, id is 2131363918
        // when the exception message is built.
        int id = 2131363914;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363914);
        if (firstIcon != null) {
            id = 2131363918;
            ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363918);
            if (secondIcon != null) {
                id = 2131363921;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, 2131363921);
                if (label != null) {
                    return new ItemGroupBinding(contentLayout, contentLayout, firstIcon, secondIcon, label);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind gets the item root, and attaches it to parent only on request.
        View root = inflater.inflate(2131559213, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
