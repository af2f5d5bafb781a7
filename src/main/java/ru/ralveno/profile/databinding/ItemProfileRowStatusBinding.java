/*
 * Binds the views of the item_profile_row_status layout to typed public fields. inflate creates
 * the tree detached from viewGroup, adds it only when asked, and hands its root to bind. bind
 * resolves six required children by id and passes them, with the cast root, to the private
 * constructor. bind also works on a tree inflated elsewhere. The instance holds only references,
 * and getRoot returns the ConstraintLayout root.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class ItemProfileRowStatusBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView endIcon;

    public final ImageView icon;

    public final LinearLayout contentLayout;

    /**
     * Holds the TextView found under R.ViewIds.status.
     */
    public final TextView statusText;

    public final TextView description;

    public final TextView title;

    private ItemProfileRowStatusBinding(ConstraintLayout rootView, ImageView endIcon, ImageView icon, LinearLayout contentLayout, TextView statusText, TextView description, TextView title) {
        this.rootView = rootView;
        this.endIcon = endIcon;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.description = description;
        this.title = title;
    }

    /**
     * Children are looked up in a fixed order, and id always holds the id last tried, so the
     * exception names the first missing view. The root is cast, so a root that is not a
     * ConstraintLayout throws ClassCastException.
     */
    public static ItemProfileRowStatusBinding bind(View view) {
        int id = R.ViewIds.end_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.ViewIds.icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.ViewIds.content_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.ViewIds.status;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.ViewIds.description;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.ViewIds.title;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // Arguments follow the constructor order, so the view under status
                                // lands in statusText and the one under title in title; swapping
                                // two TextView arguments here would still compile.
                                return new ItemProfileRowStatusBinding((ConstraintLayout) view, imageView, imageView2, linearLayout, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. getResourceName turns the int id into its
        // package:type/name form, so the message shows a resource name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching so the parent's layout params still apply. When attachToParent is true,
     * viewGroup must be non-null or addView throws.
     */
    public static ItemProfileRowStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_profile_row_status, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so a missing child throws with the root already added to
        // viewGroup.
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, not a fresh lookup.
        return this.rootView;
    }
}
