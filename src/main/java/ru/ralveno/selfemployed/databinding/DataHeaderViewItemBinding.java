/*
 * Wraps the data_header_view_item layout, whose root is one TextView, in a ViewBinding: inflate
 * creates the view, and bind rejects null, casts it and stores it in both fields.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.selfemployed.R;

/**
 * The layout's root is the TextView itself, so rootView and dataTitle always hold the same view.
 */
public final class DataHeaderViewItemBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView dataTitle;

    private DataHeaderViewItemBinding(TextView rootView, TextView dataTitle) {
        this.rootView = rootView;
        this.dataTitle = dataTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static DataHeaderViewItemBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup runs, so the only failures are a null view and ClassCastException for a
        // non-TextView root.
        TextView dataTitle = (TextView) view;
        DataHeaderViewItemBinding binding = new DataHeaderViewItemBinding(dataTitle, dataTitle);
        return binding;
    }

    public static DataHeaderViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lends layout parameters during inflation; the view is attached only through
        // addView on request, and parent is required then.
        View inflated = inflater.inflate(R.layout.data_header_view_item, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
