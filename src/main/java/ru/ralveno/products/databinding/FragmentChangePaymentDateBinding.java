/*
 * Holds the views of the payment date change screen, whose root is a ScrollView: two action views,
 * a date EditText, a button, a card, an image, a RecyclerView and three text views. bind searches
 * for ten IDs in order and throws a NullPointerException naming the first missing one, so a
 * returned binding has every field set. inflate creates the tree from the layout and passes its
 * root to bind. The fields are final and are set once by the private constructor.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.actions.ActionView;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentChangePaymentDateBinding implements ViewBinding {

    /**
     * Typed as ScrollView, and getRoot returns it with that narrowed type so callers can use
     * scroll methods without a cast.
     */
    private final ScrollView rootScrollView;

    public final ButtonView buttonView;

    public final CardView cardView;

    /**
     * This class sets no input type or listener on it; it only holds the reference found under
     * payment_date_input.
     */
    public final EditText dateInput;

    /**
     * Bound to payment_date_first_action. The two action views share a type, so only their IDs
     * tell them apart.
     */
    public final ActionView firstActionView;

    /**
     * Bound to payment_date_second_action.
     */
    public final ActionView secondActionView;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView footnoteText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameter order follows the lookup order in bind. Several parameters share a type (two
     * ActionViews, three TextViews), so arguments in the wrong position would compile and bind the
     * wrong views.
     */
    private FragmentChangePaymentDateBinding(final ScrollView rootScrollView, final ActionView firstActionView,
                                             final ActionView secondActionView, final EditText dateInput,
                                             final ButtonView buttonView, final CardView cardView,
                                             final ImageView imageView, final RecyclerView recyclerView,
                                             final TextView titleText, final TextView subtitleText,
                                             final TextView footnoteText) {
        this.rootScrollView = rootScrollView;
        this.firstActionView = firstActionView;
        this.secondActionView = secondActionView;
        this.dateInput = dateInput;
        this.buttonView = buttonView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footnoteText = footnoteText;
    }

    @Override
    public ScrollView getRoot() {
        return rootScrollView;
    }

    public static FragmentChangePaymentDateBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated root itself, which bind needs.
        // Attaching with addView afterwards requires parent to be non-null when attachToParent is
        // true.
        final View root = inflater.inflate(R.layout.fragment_change_payment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChangePaymentDateBinding bind(final View view) {
        // Each block reuses viewId so the failure message names the exact missing ID. For example,
        // a layout without the list fails at the seventh lookup, after six views were found.
        int viewId = R.id.payment_date_first_action;
        final ActionView firstActionView = ViewBindings.findChildViewById(view, viewId);
        if (firstActionView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_second_action;
        final ActionView secondActionView = ViewBindings.findChildViewById(view, viewId);
        if (secondActionView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The view with this ID must be an EditText or a subclass; another type fails with a
        // ClassCastException on assignment.
        viewId = R.id.payment_date_input;
        final EditText dateInput = ViewBindings.findChildViewById(view, viewId);
        if (dateInput == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_button;
        final ButtonView buttonView = ViewBindings.findChildViewById(view, viewId);
        if (buttonView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_card;
        final CardView cardView = ViewBindings.findChildViewById(view, viewId);
        if (cardView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_image;
        final ImageView imageView = ViewBindings.findChildViewById(view, viewId);
        if (imageView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_list;
        // Only the RecyclerView reference is bound; no adapter or layout manager is set here.
        final RecyclerView recyclerView = ViewBindings.findChildViewById(view, viewId);
        if (recyclerView == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_title_text;
        final TextView titleText = ViewBindings.findChildViewById(view, viewId);
        if (titleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_subtitle_text;
        final TextView subtitleText = ViewBindings.findChildViewById(view, viewId);
        if (subtitleText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        viewId = R.id.payment_date_footnote_text;
        // The footnote text is the last required child, so the cast below runs only when all ten
        // lookups succeed.
        final TextView footnoteText = ViewBindings.findChildViewById(view, viewId);
        if (footnoteText == null) {
            final String missingId = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ScrollView; a layout with a different root type throws a
        // ClassCastException here.
        return new FragmentChangePaymentDateBinding((ScrollView) view, firstActionView, secondActionView,
                dateInput, buttonView, cardView, imageView, recyclerView, titleText, subtitleText, footnoteText);
    }
}
