/*
 * Gives typed access to the dialog_date_range_picker layout. Its FrameLayout root holds a title, a
 * content LinearLayout, an action button, a times-square CalendarPickerView, an image and a second
 * text view. inflate creates the tree and delegates to bind. bind checks the six children in
 * sequence and returns a binding only when every one exists, otherwise it throws with the first
 * missing id.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.squareup.timessquare.CalendarPickerView;

import ru.ralveno.coreui.R;

public final class DialogDateRangePickerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView titleView;

    public final LinearLayout contentLayout;

    public final Button actionButton;

    public final CalendarPickerView calendarPicker;

    public final ImageView imageView;

    public final TextView subtitleView;

    /**
     * Refers to the same object as rootView, because bind passes the root view for both.
     */
    public final FrameLayout wrapperLayout;

    private DialogDateRangePickerBinding(FrameLayout rootView, TextView titleView,
            LinearLayout contentLayout, Button actionButton, CalendarPickerView calendarPicker,
            ImageView imageView, TextView subtitleView, FrameLayout wrapperLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.calendarPicker = calendarPicker;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.wrapperLayout = wrapperLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup runs only if the previous one succeeded, and the first null ends the chain. For
     * example, if calendar_picker is absent, id was last set to calendar_picker, so the message
     * names it; first_image and title_view are never searched.
     */
    public static DialogDateRangePickerBinding bind(View view) {
        int id;
        id = R.ViewIds.date_range_title;
        TextView titleView = ViewBindings.findChildViewById(view, id);
        if (titleView != null) {
            id = R.ViewIds.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
                id = R.ViewIds.action_button;
                Button actionButton = ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.ViewIds.calendar_picker;
                    CalendarPickerView calendarPicker = ViewBindings.findChildViewById(view, id);
                    if (calendarPicker != null) {
                        id = R.ViewIds.first_image;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            // subtitleView comes from the id title_view, while titleView comes
                            // from date_range_title.
                            id = R.ViewIds.title_view;
                            TextView subtitleView = ViewBindings.findChildViewById(view, id);
                            if (subtitleView != null) {
                                // The root view itself serves as wrapperLayout. The cast throws
                                // ClassCastException if the layout root is not a FrameLayout,
                                // which also covers the cast on the next line.
                                FrameLayout wrapperLayout = (FrameLayout) view;

                                return new DialogDateRangePickerBinding((FrameLayout) view, titleView, contentLayout, actionButton, calendarPicker, imageView, subtitleView, wrapperLayout);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogDateRangePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root, not the parent, is returned and then bound.
        // A null parent combined with attachToParent true throws NullPointerException on addView.
        View root = inflater.inflate(R.layout.dialog_date_range_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
