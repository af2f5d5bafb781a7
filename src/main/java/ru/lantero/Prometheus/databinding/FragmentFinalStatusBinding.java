/*
 * Binds a status layout with a RelativeLayout root to two images and four text views, so callers
 * can fill them directly. inflate creates the tree and hands the root to bind. bind looks the
 * children up one by one and throws a NullPointerException naming the first missing ID. Only a
 * fully found set produces a binding, whose getRoot returns that root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFinalStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Private and called only from bind after every view has been found non-null, so it stores the
     * references without further checks.
     */
    private FragmentFinalStatusBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView titleText,
            @NonNull ImageView statusIcon,
            @NonNull TextView messageText,
            @NonNull ImageView actionIcon,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.messageText = messageText;
        this.actionIcon = actionIcon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentFinalStatusBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned and passed to bind.
        View root = inflater.inflate(2131558744, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException. A later failure in bind leaves the root attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFinalStatusBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress. For example, if the title and status icon are found
        // but messageText is not, id is left at the third value and the exception names that view.
        int id = 2131367258;
        TextView titleText = ViewBindings.findChildViewById(rootView, 2131367258);
        if (titleText != null) {
            id = 2131367268;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, 2131367268);
            if (statusIcon != null) {
                id = 2131367338;
                TextView messageText = ViewBindings.findChildViewById(rootView, 2131367338);
                if (messageText != null) {
                    id = 2131367339;
                    ImageView actionIcon = ViewBindings.findChildViewById(rootView, 2131367339);
                    if (actionIcon != null) {
                        id = 2131367340;
                        TextView primaryText = ViewBindings.findChildViewById(rootView, 2131367340);
                        if (primaryText != null) {
                            id = 2131367352;
                            TextView secondaryText = ViewBindings.findChildViewById(rootView, 2131367352);
                            if (secondaryText != null) {
                                // Built only when all six lookups succeed. The root is cast to
                                // RelativeLayout here, so another root class throws
                                // ClassCastException.
                                return new FragmentFinalStatusBinding(
                                        (RelativeLayout) rootView,
                                        titleText,
                                        statusIcon,
                                        messageText,
                                        actionIcon,
                                        primaryText,
                                        secondaryText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns id into the resource's full name for the message, or throws
        // Resources.NotFoundException if id has no entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
