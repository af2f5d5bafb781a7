/*
 * Wraps the about_step_fragment layout, whose root view is a RecyclerView, in a ViewBinding:
 * inflate builds the view and passes it to bind, which checks for null and casts it.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.selfemployed.R;

/**
 * The layout's root is itself the RecyclerView, so root and aboutRecycler always refer to the same
 * view.
 */
public final class AboutStepFragmentBinding implements ViewBinding {
    private final RecyclerView root;

    public final RecyclerView aboutRecycler;

    private AboutStepFragmentBinding(RecyclerView root, RecyclerView aboutRecycler) {
        this.root = root;
        this.aboutRecycler = aboutRecycler;
    }

    public static AboutStepFragmentBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup runs here, so a root of any other type throws ClassCastException at this
        // cast.
        RecyclerView aboutRecycler = (RecyclerView) view;
        return new AboutStepFragmentBinding(aboutRecycler, aboutRecycler);
    }

    public static AboutStepFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent supply layout parameters; addView
        // then attaches the view only on request, and that needs a non-null parent.
        View inflated = inflater.inflate(R.layout.about_step_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }
}
