/*
 * Binds the dialog_fragment_calendar_year layout: inflate builds a LinearLayout-rooted tree, and
 * bind resolves six required descendants by ID, including a RecyclerView, then stores them in
 * final fields. The root is held twice, as rootView and as container. If any descendant is absent,
 * bind throws NullPointerException naming it, so a returned binding has no null field.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class DialogFragmentCalendarYearBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Filled from R.id.cancelText and typed as TextView.
     */
    public final TextView clearButton;

    public final ImageView closeImage;

    public final Button actionButton;

    public final View divider;

    /**
     * Not looked up by ID: bind casts the root itself, so container and getRoot return the same
     * view.
     */
    public final LinearLayout container;

    public final TextView selectedYearText;

    /**
     * Filled from R.id.yearsList, the last lookup in bind.
     */
    public final RecyclerView recyclerView;

    private DialogFragmentCalendarYearBinding(LinearLayout rootView, TextView clearButton, ImageView closeImage,
            Button actionButton, View divider, LinearLayout container, TextView selectedYearText,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.closeImage = closeImage;
        this.actionButton = actionButton;
        this.divider = divider;
        this.container = container;
        this.selectedYearText = selectedYearText;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in order: clearButton, closeImage, actionButton, divider, selectedYearText,
     * recyclerView. id tracks the one in progress, so only the first missing view is named in the
     * exception.
     */
    public static DialogFragmentCalendarYearBinding bind(View view) {
        int id = R.id.cancelText;
        // The generic lookup result is cast to TextView on assignment. A different view class
        // under R.id.cancelText therefore throws ClassCastException instead of the missing-view
        // exception.
        TextView clearButton = ViewBindings.findChildViewById(view, id);
        if (clearButton != null) {
            id = R.id.closeImage;
            ImageView closeImage = ViewBindings.findChildViewById(view, id);
            if (closeImage != null) {
                id = R.id.actionButton;
                Button actionButton = ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        // The cast happens after divider is found but before selectedYearText and
                        // recyclerView. A non-LinearLayout root throws ClassCastException even if one
                        // of those two is missing.
                        LinearLayout container = (LinearLayout) view;
                        id = R.id.selectedYearText;
                        TextView selectedYearText = ViewBindings.findChildViewById(view, id);
                        if (selectedYearText != null) {
                            id = R.id.yearsList;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // container fills both the rootView and container parameters, so
                                // getRoot and the container field always agree.
                                DialogFragmentCalendarYearBinding binding = new DialogFragmentCalendarYearBinding(
                                        container, clearButton, closeImage, actionButton, divider, container,
                                        selectedYearText, recyclerView);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName converts the int id to its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogFragmentCalendarYearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters during inflation without attachment. addView runs only
        // when attachToParent is true, which then requires a non-null parent. bind runs
        // afterwards, so a failed bind leaves the view attached.
        View inflated = inflater.inflate(R.layout.dialog_fragment_calendar_year, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
