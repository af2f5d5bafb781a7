/*
 * Binds an inflated layout whose root is a LinearLayout to typed fields: four ActionView rows, an
 * InformerView, a RecyclerView and a label. Only bind is offered, so the caller inflates the
 * layout and passes in its root. bind resolves seven ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent. All fields are final and set once in
 * the private constructor.
 */
package ru.ralveno.products.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.products.arrests.InformerView;
import ru.ralveno.ui.widgets.actions.ActionView;

public final class FragmentMultipleArrestBinding implements ViewBinding {

    private final LinearLayout root;
    /**
     * The four ActionView fields are told apart only by the ids actionFirst through actionFourth;
     * their placement on screen is decided by the layout, not by this class.
     */
    public final ActionView actionFirst;
    public final InformerView informerView;
    public final ActionView actionSecond;
    /**
     * Filled from R.id.arrestsRecyclerView; the field name drops the arrests prefix.
     */
    public final RecyclerView recyclerView;
    public final ActionView actionThird;
    public final ActionView actionFourth;
    public final TextView labelText;

    /**
     * Private, so an instance exists only after bind has found every required view.
     */
    private FragmentMultipleArrestBinding(LinearLayout root, ActionView actionFirst, InformerView informerView, ActionView actionSecond, RecyclerView recyclerView, ActionView actionThird, ActionView actionFourth, TextView labelText) {
        this.root = root;
        this.actionFirst = actionFirst;
        this.informerView = informerView;
        this.actionSecond = actionSecond;
        this.recyclerView = recyclerView;
        this.actionThird = actionThird;
        this.actionFourth = actionFourth;
        this.labelText = labelText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The view passed in must be the root of the inflated layout, because the lookups search below
     * it. Each lookup stores its id first: if actionFirst and informerView are present but
     * actionSecond is absent, control leaves the block with id equal to R.id.actionSecond, and the
     * message names it. Later lookups are skipped, so only the first absent id is reported.
     */
    public static FragmentMultipleArrestBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.actionFirst;
            ActionView actionFirst = ViewBindings.findChildViewById(view, id);
            if (actionFirst == null) {
                break missingId;
            }

            id = R.id.informerView;
            InformerView informerView = ViewBindings.findChildViewById(view, id);
            if (informerView == null) {
                break missingId;
            }

            id = R.id.actionSecond;
            ActionView actionSecond = ViewBindings.findChildViewById(view, id);
            if (actionSecond == null) {
                break missingId;
            }

            id = R.id.arrestsRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.actionThird;
            ActionView actionThird = ViewBindings.findChildViewById(view, id);
            if (actionThird == null) {
                break missingId;
            }

            id = R.id.actionFourth;
            ActionView actionFourth = ViewBindings.findChildViewById(view, id);
            if (actionFourth == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise it throws a
            // ClassCastException.
            return new FragmentMultipleArrestBinding((LinearLayout) view, actionFirst, informerView, actionSecond,
                    recyclerView, actionThird, actionFourth, labelText);
        }
        // Reached only after a break; the recorded id is turned into its resource name for the
        // exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
