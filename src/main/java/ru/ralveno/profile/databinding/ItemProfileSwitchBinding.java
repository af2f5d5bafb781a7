/*
 * Binds the item_profile_switch layout. inflate builds the tree without attaching it, optionally
 * adds it to viewGroup, then calls bind, which fetches the ActionViewSwitch under action_switch
 * and keeps it with the FrameLayout root.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.actions.ActionViewSwitch;

public final class ItemProfileSwitchBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ActionViewSwitch actionSwitch;

    private ItemProfileSwitchBinding(FrameLayout rootView, ActionViewSwitch actionSwitch) {
        this.rootView = rootView;
        this.actionSwitch = actionSwitch;
    }

    /**
     * Only one child is looked up, so the error path can report only action_switch. A root that is
     * not a FrameLayout fails the cast with ClassCastException instead.
     */
    public static ItemProfileSwitchBinding bind(View view) {
        int id = R.ViewIds.action_switch;
        ActionViewSwitch actionViewSwitch = (ActionViewSwitch) ViewBindings.findChildViewById(view, id);
        if (actionViewSwitch != null) {
            return new ItemProfileSwitchBinding((FrameLayout) view, actionViewSwitch);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view is added to viewGroup only when attachToParent is true, and that case requires a non-null
     * viewGroup.
     */
    public static ItemProfileSwitchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_profile_switch, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so a missing child throws after the root has already joined
        // viewGroup.
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
