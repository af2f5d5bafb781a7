/*
 * Collects the views of the credit card limit change screen into typed fields: an action button, a
 * card, a money input, five text views and a toolbar, all under a ConstraintLayout root. bind
 * checks nine IDs one after another and throws on the first one missing, so construction happens
 * only when the layout provides every view. inflate just creates the tree and calls bind. The
 * object holds no state besides these final references.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class FragmentChangeCreditCardLimitBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final ButtonView buttonView;

    public final CardView cardView;

    /**
     * Typed as the project's TextInputViewMoney, so the view with ID change_limit_money_input must
     * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
     */
    public final TextInputViewMoney moneyInput;

    public final TextView amountText;

    public final TextView captionText;

    public final TextView dateText;

    public final TextView noteText;

    public final TextView valueText;

    /**
     * Looked up through the generic toolbar ID, which FragmentArchiveProductsBinding also uses,
     * but bound here as the Toolbar2 widget type.
     */
    public final Toolbar2 toolbar;

    /**
     * Parameters run in the order bind searches for the views, not in field declaration order. The
     * five TextView parameters are told apart only by position, so a reorder would swap fields
     * without a compile error.
     */
    private FragmentChangeCreditCardLimitBinding(final ConstraintLayout rootLayout, final ButtonView buttonView,
                                                 final TextView captionText, final TextView valueText,
                                                 final CardView cardView, final TextInputViewMoney moneyInput,
                                                 final TextView noteText, final TextView amountText,
                                                 final TextView dateText, final Toolbar2 toolbar) {
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.cardView = cardView;
        this.moneyInput = moneyInput;
        this.amountText = amountText;
        this.captionText = captionText;
        this.dateText = dateText;
        this.noteText = noteText;
        this.valueText = valueText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public static FragmentChangeCreditCardLimitBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // With attachToRoot true, LayoutInflater.inflate would return the parent instead of the
        // inflated root, so bind would get the wrong view. Attachment is therefore done separately
        // by addView, and parent is needed only when attaching.
        final View root = inflater.inflate(R.layout.fragment_change_credit_card_limit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChangeCreditCardLimitBinding bind(final View view) {
        // Lookup order: button, caption, value, card, money input, note, amount, date, toolbar.
        // For example, a layout lacking only the date text fails at the eighth lookup, with that
        // ID's resource name in the message.
        int viewId = R.id.change_limit_button;
        final ButtonView buttonView = ViewBindings.findChildViewById(view, viewId);
        if (buttonView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.change_limit_caption_text;
        final TextView captionText = ViewBindings.findChildViewById(view, viewId);
        if (captionText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.change_limit_value_text;
        final TextView valueText = ViewBindings.findChildViewById(view, viewId);
        if (valueText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The card is checked only by ID and type; bind does not check which of the other views it
        // contains.
        viewId = R.id.change_limit_card;
        final CardView cardView = ViewBindings.findChildViewById(view, viewId);
        if (cardView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.change_limit_money_input;
        final TextInputViewMoney moneyInput = ViewBindings.findChildViewById(view, viewId);
        if (moneyInput == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.change_limit_note_text;
        final TextView noteText = ViewBindings.findChildViewById(view, viewId);
        if (noteText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.change_limit_amount_text;
        final TextView amountText = ViewBindings.findChildViewById(view, viewId);
        if (amountText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.change_limit_date_text;
        final TextView dateText = ViewBindings.findChildViewById(view, viewId);
        if (dateText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The toolbar is searched last, so a layout missing it still passes the eight earlier
        // checks before failing.
        viewId = R.id.toolbar;
        final Toolbar2 toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting to ConstraintLayout requires the root of the inflated layout to be that type.
        return new FragmentChangeCreditCardLimitBinding((ConstraintLayout) view, buttonView, captionText,
                valueText, cardView, moneyInput, noteText, amountText, dateText, toolbar);
    }
}
