/*
 * Binds the dialog_day_picker layout: a FrameLayout root with two images, a title text view and a
 * RecyclerView. inflate produces the tree and hands it to bind. bind verifies the four children in
 * order and builds the binding only if all are present. A missing child raises
 * NullPointerException naming its resource id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogDayPickerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView firstImage;

    public final TextView titleView;

    public final ImageView secondImage;

    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; bind uses the root view for both.
     */
    public final FrameLayout wrapperLayout;

    private DialogDayPickerBinding(FrameLayout rootView, ImageView firstImage, TextView titleView,
            ImageView secondImage, RecyclerView recyclerView, FrameLayout wrapperLayout) {
        this.rootView = rootView;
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
     * The nested checks stop at the first child that is not found. id keeps that child's id so the
     * exception message can report it through getResourceName. For example, a missing second_image
     * leaves id at second_image, and recycler_view is never looked up.
     */
    public static DialogDayPickerBinding bind(View view) {
        int id;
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
                        // The root must be a FrameLayout; any other type fails here with
                        // ClassCastException.
                        FrameLayout wrapperLayout = (FrameLayout) view;

                        return new DialogDayPickerBinding((FrameLayout) view, firstImage, titleView, secondImage, recyclerView, wrapperLayout);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogDayPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root itself; attaching,
        // when requested, happens next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_day_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
