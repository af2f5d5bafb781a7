/*
 * Turns the fragment_poll layout into a holder of typed view references. inflate builds the view
 * tree, optionally attaches it to a parent, then hands the root to bind. bind looks up four
 * required children by id and either returns a filled holder or throws naming the first id it
 * could not find. All fields are final and set once in the private constructor, so a holder
 * obtained from inflate or bind has every child reference set.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;

public final class FragmentPollBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final RelativeLayout relativeLayout;

    public final TextView textView;

    /**
     * Holds the ImageView found under id poll_image; the field name does not follow the id.
     */
    public final ImageView viewClose;

    public final RecyclerView recyclerView;

    private FragmentPollBinding(ConstraintLayout rootView,
            RelativeLayout relativeLayout, TextView textView,
            ImageView viewClose, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.viewClose = viewClose;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the root passed to the constructor, the same view that inflate created or that bind
     * received.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPollBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Giving parent while passing attachToRoot false lets the inflater build layout params
        // suited to parent without adding the view; the addView below does the attaching, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_poll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPollBinding bind(View rootView) {
        int id;
        // Each step stores its id in id before the search, so a break out of this labelled block
        // leaves id holding the first child that was not found; checks run in field order and stop
        // at the first miss.
        missingId: {
            id = R.id.relative_layout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.poll_text;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.poll_image;
            ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            id = R.id.poll_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; any other root
            // type throws ClassCastException here rather than the missing-view error below.
            return new FragmentPollBinding((ConstraintLayout) rootView, relativeLayout, textView,
                    viewClose, recyclerView);
        }
        // Reached only through a break; getResourceName turns the failing int id into its readable
        // resource name so the exception message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
