/*
 * Binds the button_layout layout, whose root is a MaterialCardView, into a holder with an icon, a
 * title, a caption and two ConstraintLayout containers. inflate builds the tree and hands it to
 * bind, which resolves each child by id in a fixed order and throws with the resource name of the
 * first one it cannot find.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;

public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Holds the same object as rootView: bind assigns both from the view it is given, not from a
     * child lookup.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ConstraintLayout mainContainer;

    @NonNull
    public final ConstraintLayout textContainer;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView caption;

    private ButtonLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cardView, @NonNull ImageView iconView,
            @NonNull ConstraintLayout mainContainer, @NonNull ConstraintLayout textContainer,
            @NonNull TextView title, @NonNull TextView caption) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.mainContainer = mainContainer;
        this.textContainer = textContainer;
        this.title = title;
        this.caption = caption;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps layout params from parent without attaching;
        // the explicit addView needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.button_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it names the first view not
        // found; with button_first_layout missing, control_icon and the later ids are never
        // searched.
        missingId: {
            id = R.ViewIds.control_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The card is the root itself, so this step has no lookup and never breaks; a root
            // that is not a MaterialCardView throws ClassCastException here, once the title has
            // been found.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = R.ViewIds.button_first_layout;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }

            id = R.ViewIds.control_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.ViewIds.control_container;
            ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.ViewIds.control_text;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            return new ButtonLayoutBinding((MaterialCardView) rootView, cardView, iconView,
                    mainContainer, textContainer, title, caption);
        }
        // The resource name, in package:type/entry form, identifies which required view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
