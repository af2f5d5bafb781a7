/*
 * Maps the dialog_fragment_custom_end layout onto typed fields. Its ConstraintLayout root holds
 * four FrameLayouts, a LinearLayout, two images, an action button, a ScrollView and two text
 * views. inflate builds the tree and passes it to bind. bind walks eleven required ids in order
 * and constructs the binding only if every child is found. The first missing child stops the walk
 * and is named in a NullPointerException. Callers reach the views through these fields and use
 * getRoot as the content view.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

/**
 * Every field is final and set once in the private constructor. Instances therefore come only from
 * bind or inflate and always have all eleven children non-null.
 */
public final class DialogFragmentCustomEndBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public final LinearLayout linearLayout;

    public final ImageView firstImage;

    public final Button actionButton;

    public final ScrollView scrollView;

    public final TextView firstText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final FrameLayout thirdFrame;

    public final FrameLayout fourthFrame;

    private DialogFragmentCustomEndBinding(ConstraintLayout rootView, FrameLayout firstFrame,
            FrameLayout secondFrame, LinearLayout linearLayout, ImageView firstImage,
            Button actionButton, ScrollView scrollView, TextView firstText, ImageView secondImage,
            TextView secondText, FrameLayout thirdFrame, FrameLayout fourthFrame) {
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.linearLayout = linearLayout;
        this.firstImage = firstImage;
        this.actionButton = actionButton;
        this.scrollView = scrollView;
        this.firstText = firstText;
        this.secondImage = secondImage;
        this.secondText = secondText;
        this.thirdFrame = thirdFrame;
        this.fourthFrame = fourthFrame;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The eleven lookups nest so that each one runs only after all earlier ones have succeeded. id
     * is reassigned before every search and is never touched after a failure, so it identifies the
     * missing view. For example, if scroll_view is absent, id stays at scroll_view; first_text
     * through fourth_frame are skipped, and the message reports scroll_view's resource name.
     */
    public static DialogFragmentCustomEndBinding bind(View view) {
        int id;
        id = R.ViewIds.first_frame;
        FrameLayout firstFrame = ViewBindings.findChildViewById(view, id);
        if (firstFrame != null) {
            id = R.ViewIds.second_frame;
            FrameLayout secondFrame = ViewBindings.findChildViewById(view, id);
            if (secondFrame != null) {
                id = R.ViewIds.linear_layout;
                LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    // firstImage is bound from main_image, actionButton from end_action_button and
                    // secondImage from secondary_image, so field names and ids differ here.
                    id = R.ViewIds.main_image;
                    ImageView firstImage = ViewBindings.findChildViewById(view, id);
                    if (firstImage != null) {
                        id = R.ViewIds.end_action_button;
                        Button actionButton = ViewBindings.findChildViewById(view, id);
                        if (actionButton != null) {
                            id = R.ViewIds.scroll_view;
                            ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = R.ViewIds.first_text;
                                TextView firstText = ViewBindings.findChildViewById(view, id);
                                if (firstText != null) {
                                    id = R.ViewIds.secondary_image;
                                    ImageView secondImage = ViewBindings.findChildViewById(view, id);
                                    if (secondImage != null) {
                                        id = R.ViewIds.second_text;
                                        TextView secondText = ViewBindings.findChildViewById(view, id);
                                        if (secondText != null) {
                                            id = R.ViewIds.third_frame;
                                            FrameLayout thirdFrame = ViewBindings.findChildViewById(view, id);
                                            if (thirdFrame != null) {
                                                id = R.ViewIds.fourth_frame;
                                                FrameLayout fourthFrame = ViewBindings.findChildViewById(view, id);
                                                if (fourthFrame != null) {
                                                    // The root is cast to ConstraintLayout after all
                                                    // children are confirmed. If the layout root is
                                                    // another type, this throws ClassCastException
                                                    // rather than the missing-view exception.
                                                    return new DialogFragmentCustomEndBinding((ConstraintLayout) view, firstFrame, secondFrame, linearLayout, firstImage, actionButton, scrollView, firstText, secondImage, secondText, thirdFrame, fourthFrame);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message is built from the id of the failed lookup only. Resources.getResourceName
        // throws its own exception if that id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogFragmentCustomEndBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, not the parent, and a
        // non-null parent still provides layout params for it. When attachToParent is true, the
        // root is added afterwards with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_custom_end, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
