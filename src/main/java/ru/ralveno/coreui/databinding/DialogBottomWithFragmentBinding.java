/*
 * Binds dialog_bottom_with_fragment, a FrameLayout root holding two images, an inner FrameLayout
 * and a title, into one holder. inflate builds the tree and calls bind, which resolves four
 * children by id, takes the root itself as the outer container, and throws with the resource name
 * of the first child it cannot find.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogBottomWithFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final ImageView imageSecond;

    /**
     * The same object as rootView: bind takes it from the root cast, not from a child lookup.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Filled from bottom_dialog_container, the inner FrameLayout found among the root's children.
     */
    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final TextView titleText;

    private DialogBottomWithFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imageFirst, @NonNull ImageView imageSecond,
            @NonNull FrameLayout frameContainer, @NonNull FrameLayout frameFirst,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.frameContainer = frameContainer;
        this.frameFirst = frameFirst;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomWithFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; addView attaches afterwards and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_bottom_with_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomWithFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id so that a break leaves id on the missing view; with
        // bottom_dialog_container absent, the title is never searched and the message names
        // bottom_dialog_container.
        missingId: {
            id = R.ViewIds.bottom_dialog_first_image;
            ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            // imageSecond comes from dialog_icon, the same id DialogConfirmationBlurBinding uses
            // for its iconView.
            id = R.ViewIds.dialog_icon;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.ViewIds.bottom_dialog_container;
            FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
            if (frameFirst == null) {
                break missingId;
            }

            // The root doubles as frameContainer, so this step cannot break; a root that is not a
            // FrameLayout throws ClassCastException here, before the title is looked up.
            FrameLayout frameContainer = (FrameLayout) rootView;

            id = R.ViewIds.bottom_dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new DialogBottomWithFragmentBinding((FrameLayout) rootView, imageFirst,
                    imageSecond, frameContainer, frameFirst, titleText);
        }
        // getResourceName converts the stored id to package:type/entry text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
