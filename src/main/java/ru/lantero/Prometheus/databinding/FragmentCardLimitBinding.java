/*
 * Binds a ConstraintLayout root to four required children: a Button, a TextView, a RecyclerView
 * and a Toolbar from the ralveno widgets package, each looked up by resource ID. bind checks them
 * in that order and throws naming the first missing ID. inflate creates the tree from a layout
 * resource, optionally attaches it, and delegates to bind.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentCardLimitBinding implements ViewBinding {
    public final Button actionButton;
    public final TextView descriptionText;
    public final RecyclerView limitList;
    private final ConstraintLayout rootView;
    public final Toolbar toolbar;

    /**
     * Every parameter has a distinct type, so a misordered argument here fails to compile rather
     * than binding the wrong field.
     */
    private FragmentCardLimitBinding(ConstraintLayout rootView, Button actionButton, TextView descriptionText, RecyclerView limitList, Toolbar toolbar) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.limitList = limitList;
        this.toolbar = toolbar;
    }

    /**
     * Each lookup sets id first, so a missing toolbar, the last check, reports 2131367068. A view
     * under that ID that is not this Toolbar class fails the cast instead.
     */
    public static FragmentCardLimitBinding bind(View view) {
        int id = 2131362522;
        Button button = (Button) ViewBindings.findChildViewById(view, 2131362522);
        if (button != null) {
            id = 2131364283;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131364283);
            if (textView != null) {
                id = 2131364696;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131364696);
                if (recyclerView != null) {
                    id = 2131367068;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, 2131367068);
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found.
                        return new FragmentCardLimitBinding((ConstraintLayout) view, button, textView, recyclerView, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentCardLimitBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root that bind casts. Attaching
        // happens separately, only when asked, and then needs a non-null parent.
        View viewInflate = layoutInflater.inflate(2131558660, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
