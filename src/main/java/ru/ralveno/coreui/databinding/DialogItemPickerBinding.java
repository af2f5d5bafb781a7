/*
 * Gives typed access to the dialog_item_picker layout. Its FrameLayout root contains a content
 * LinearLayout, an action button, two images, a title and a RecyclerView. inflate creates the tree
 * and delegates to bind. bind confirms the six children in sequence and returns a binding only
 * when every one is found. A missing child raises NullPointerException naming the failed id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogItemPickerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout contentLayout;

    public final Button actionButton;

    public final ImageView firstImage;

    public final TextView titleView;

    public final ImageView secondImage;

    public final RecyclerView recyclerView;

    /**
     * Refers to the same view as rootView, because bind passes the root for both arguments.
     */
    public final FrameLayout wrapperLayout;

    private DialogItemPickerBinding(FrameLayout rootView, LinearLayout contentLayout,
            Button actionButton, ImageView firstImage, TextView titleView, ImageView secondImage,
            RecyclerView recyclerView, FrameLayout wrapperLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.firstImage = firstImage;
        this.titleView = titleView;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
        this.wrapperLayout = wrapperLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Six lookups run in a fixed order, each gated on the previous result, and id tracks the
     * lookup that ran last. For example, if first_image is absent, id remains first_image and
     * title_view, second_image and recycler_view are never searched. The message then reports
     * first_image through getResourceName.
     */
    public static DialogItemPickerBinding bind(View view) {
        int id;
        id = R.ViewIds.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.ViewIds.action_button;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = R.ViewIds.first_image;
                ImageView firstImage = ViewBindings.findChildViewById(view, id);
                if (firstImage != null) {
                    id = R.ViewIds.title_view;
                    TextView titleView = ViewBindings.findChildViewById(view, id);
                    if (titleView != null) {
                        id = R.ViewIds.second_image;
                        ImageView secondImage = ViewBindings.findChildViewById(view, id);
                        if (secondImage != null) {
                            id = R.ViewIds.recycler_view;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // The root doubles as wrapperLayout. A root that is not a
                                // FrameLayout fails here with ClassCastException, before the
                                // constructor call.
                                FrameLayout wrapperLayout = (FrameLayout) view;

                                return new DialogItemPickerBinding((FrameLayout) view, contentLayout, actionButton, firstImage, titleView, secondImage, recyclerView, wrapperLayout);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogItemPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so it returns the inflated root for binding. The separate
        // addView below runs only when attachToParent is true and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_item_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
