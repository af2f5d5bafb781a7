/*
 * Binds a card layout with a RelativeLayout root to five child views: an action area, a round
 * avatar image, a label, a subtitle and a title. inflate builds the layout from a resource and
 * hands it to bind. bind looks up each child by id and builds the binding only once all five are
 * found; otherwise it throws with the resource name of the first missing one. The fields are final
 * and set once in the private constructor, so a binding keeps pointing at one fixed view tree.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemMoreCardBinding implements ViewBinding {
    public final RelativeLayout actionView;

    public final CircleImageView avatar;

    public final TextView labelView;

    private final RelativeLayout rootLayout;

    public final TextView subtitleView;

    public final AppCompatTextView titleView;

    /**
     * Private so that instances come only from bind, which passes only child views it has found
     * and checked against null.
     */
    private ItemMoreCardBinding(RelativeLayout rootLayout,
        RelativeLayout actionView, CircleImageView avatar,
        TextView labelView, TextView subtitleView,
        AppCompatTextView titleView) {
        this.rootLayout = rootLayout;
        this.actionView = actionView;
        this.avatar = avatar;
        this.labelView = labelView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ItemMoreCardBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        // The labelled block lets each failed lookup break straight to the error path while id
        // still holds the id just tried. For example, if actionView is found but avatar is not, id
        // is 2131364936 when the throw runs, and the three later views are never looked up.
        missingId: {
            id = 2131364935;
            // findChildViewById returns the view cast to the variable's type, so a child with the
            // right id but the wrong class fails with ClassCastException instead of reaching the
            // null check.
            RelativeLayout actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = 2131364936;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = 2131364939;
            TextView labelView = ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = 2131364940;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131366621;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout.
            return new ItemMoreCardBinding((RelativeLayout) rootView, actionView, avatar,
                labelView, subtitleView, titleView);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static ItemMoreCardBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout parameters but
        // leaves the view unattached. It is added by hand only when asked, so parent must be
        // non-null in that case.
        View root = inflater.inflate(2131559278, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
