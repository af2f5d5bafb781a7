/*
 * Exposes the views of the additional card step screen as typed fields: a button, two radio
 * groups, a list, a progress toolbar and a title text, all inside a root ConstraintLayout. inflate
 * builds the view tree from the layout and delegates to bind. bind finds the six required children
 * by resource ID in a fixed order and then casts the root. The first absent child aborts binding
 * with a NullPointerException naming its ID, so a returned binding always has every field set.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.controls.ControlRadioGroup;
import ru.ralveno.ui.widgets.toolbar.ToolbarProgress;

public final class FragmentAdditionalCardStepBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final ButtonView buttonView;

    public final RecyclerView itemsList;

    /**
     * Filled from the view with ID additional_card_step_first_radio_group, whatever that group
     * contains.
     */
    public final ControlRadioGroup rgAgreements;

    /**
     * Filled from the view with ID additional_card_step_second_radio_group.
     */
    public final ControlRadioGroup rgPaymentSystems;

    public final ToolbarProgress toolbarProgress;

    public final TextView titleText;

    private FragmentAdditionalCardStepBinding(final ConstraintLayout rootLayout, final ButtonView buttonView,
                                              final ControlRadioGroup firstRadioGroup,
                                              final ControlRadioGroup secondRadioGroup, final RecyclerView itemsList,
                                              final ToolbarProgress toolbarProgress, final TextView titleText) {
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.itemsList = itemsList;
        // The two radio groups are mapped by position. Both have the same type, so swapping the
        // arguments in bind would compile and silently swap these two fields.
        this.rgAgreements = firstRadioGroup;
        this.rgPaymentSystems = secondRadioGroup;
        this.toolbarProgress = toolbarProgress;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentAdditionalCardStepBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // The layout is inflated unattached so inflate returns the new root for bind while the
        // parent still provides layout params. Attachment then happens only through addView; with
        // attachToParent true, parent must not be null.
        final View root = inflater.inflate(R.layout.fragment_additional_card_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAdditionalCardStepBinding bind(final View view) {
        // If any lookup fails, the checks stop there and later views are never searched. The
        // message uses getResourceName on the failed ID.
        int viewId = R.id.additional_card_step_button;
        final ButtonView buttonView = ViewBindings.findChildViewById(view, viewId);
        if (buttonView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.additional_card_step_first_radio_group;
        final ControlRadioGroup firstRadioGroup = ViewBindings.findChildViewById(view, viewId);
        if (firstRadioGroup == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.additional_card_step_second_radio_group;
        final ControlRadioGroup secondRadioGroup = ViewBindings.findChildViewById(view, viewId);
        if (secondRadioGroup == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.additional_card_step_items_list;
        final RecyclerView itemsList = ViewBindings.findChildViewById(view, viewId);
        if (itemsList == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.additional_card_step_toolbar_progress;
        final ToolbarProgress toolBarProgress = ViewBindings.findChildViewById(view, viewId);
        if (toolBarProgress == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.additional_card_step_title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a ConstraintLayout; otherwise a
        // ClassCastException is thrown after all six lookups passed.
        return new FragmentAdditionalCardStepBinding((ConstraintLayout) view, buttonView, firstRadioGroup,
                secondRadioGroup, itemsList, toolBarProgress, titleText);
    }
}
