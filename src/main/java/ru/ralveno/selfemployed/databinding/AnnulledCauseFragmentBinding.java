/*
 * Binds the annulled_cause_fragment layout: inflate builds the view tree, and bind looks up six
 * required descendants by ID and stores them with the LinearLayout root in final fields. A binding
 * is created only when every lookup succeeds; otherwise bind throws NullPointerException with the
 * resource name of the missing ID.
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

public final class AnnulledCauseFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Bound from R.id.recyclerView, the first lookup in bind, so a layout lacking several views
     * reports this one.
     */
    public final RecyclerView recyclerView;

    /**
     * Filled from R.id.iconImage, so the layout must keep an ImageView under that ID, not under
     * closeButton.
     */
    public final ImageView closeButton;

    public final Button actionButton;

    /**
     * Filled from R.id.descriptionText.
     */
    public final TextView description;

    public final View divider;

    /**
     * Filled from R.id.titleText, the last of the six lookups.
     */
    public final TextView secondText;

    private AnnulledCauseFragmentBinding(LinearLayout rootView, RecyclerView recyclerView, ImageView closeButton,
            Button actionButton, TextView description, View divider, TextView secondText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.description = description;
        this.divider = divider;
        this.secondText = secondText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Children are looked up in a fixed order, and each lookup searches below the root, never the
     * root itself. id always holds the last ID tried, so the first missing view is the one
     * reported. For example, if closeButton is absent, the later views are never checked.
     */
    public static AnnulledCauseFragmentBinding bind(View view) {
        int id = R.id.recyclerView;
        // findChildViewById returns a generic type. A view with this ID but of another class
        // therefore fails with ClassCastException at this assignment, not with the missing-view
        // message.
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.iconImage;
            ImageView closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.actionButton;
                Button actionButton = ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = R.id.descriptionText;
                    TextView description = ViewBindings.findChildViewById(view, id);
                    if (description != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = R.id.titleText;
                            TextView secondText = ViewBindings.findChildViewById(view, id);
                            if (secondText != null) {
                                // The root is cast only after all six children are found, so a
                                // root that is not a LinearLayout throws ClassCastException rather
                                // than the missing-view exception.
                                AnnulledCauseFragmentBinding binding = new AnnulledCauseFragmentBinding(
                                        (LinearLayout) view, recyclerView, closeButton, actionButton,
                                        description, divider, secondText);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives "package:type/entry", so
        // the message ends like "ru.ralveno.selfemployed:id/secondText".
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static AnnulledCauseFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching, so parent supplies layout parameters. addView
        // runs only when attachToParent is true, which then requires a non-null parent, and bind
        // runs on the result either way.
        View inflated = inflater.inflate(R.layout.annulled_cause_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
