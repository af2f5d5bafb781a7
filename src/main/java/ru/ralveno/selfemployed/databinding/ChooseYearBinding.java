/*
 * Wraps the choose_year layout, whose root is a single TextView, in a ViewBinding; inflate builds
 * the view, and bind null-checks and casts it.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.selfemployed.R;

/**
 * The layout's root is the TextView itself, so rootView and yearCell are the same view.
 */
public final class ChooseYearBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView yearCell;

    private ChooseYearBinding(TextView rootView, TextView yearCell) {
        this.rootView = rootView;
        this.yearCell = yearCell;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ChooseYearBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup runs, so a root that is not a TextView throws ClassCastException here.
        TextView yearCell = (TextView) view;
        ChooseYearBinding binding = new ChooseYearBinding(yearCell, yearCell);
        return binding;
    }

    public static ChooseYearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so parent supplies layout parameters; addView
        // runs only on request and then needs a non-null parent.
        View inflated = inflater.inflate(R.layout.choose_year, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
