package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_services_lite}.
 * This class holds references to the views defined in the layout and
 * provides methods to inflate or bind the layout to a view hierarchy.
 */
public final class ItemPaymentsServicesLiteBinding implements ViewBinding {
    /** The root view of the layout. */
    private final ConstraintLayout rootLayout;
    /** The card view for the first service item. */
    public final CardView firstCard;
    /** The icon image view for the first service item. */
    public final ImageView firstIcon;
    /** The title text view for the first service item. */
    public final TextView firstTitle;
    /** The card view for the second service item. */
    public final CardView secondCard;
    /** The icon image view for the second service item. */
    public final ImageView secondIcon;
    /** The title text view for the second service item. */
    public final TextView secondTitle;
    /** The card view for the third service item. */
    public final CardView thirdCard;
    /** The icon image view for the third service item. */
    public final ImageView thirdIcon;
    /** The title text view for the third service item. */
    public final TextView thirdTitle;
    /** The card view for the fourth service item. */
    public final CardView fourthCard;
    /** The icon image view for the fourth service item. */
    public final ImageView fourthIcon;
    /** The title text view for the fourth service item. */
    public final TextView fourthTitle;
    /** The card view for the fifth service item. */
    public final CardView fifthCard;
    /** The label text view in the fifth card. */
    public final TextView fifthLabel;
    /** The icon image view for the fifth service item. */
    public final ImageView fifthIcon;
    /** The subtitle text view for the fifth service item. */
    public final TextView fifthSubtitle;
    /** The card view for the sixth service item. */
    public final CardView sixthCard;
    /** The icon image view for the sixth service item. */
    public final ImageView sixthIcon;
    /** The title text view for the sixth service item. */
    public final TextView sixthTitle;

    /**
     * Private constructor to initialize the binding object with all view references.
     *
     * @param rootLayout The root layout view.
     * @param firstCard First service card view.
     * @param firstIcon Icon for the first service.
     * @param firstTitle Title text for the first service.
     * @param secondCard Second service card view.
     * @param secondIcon Icon for the second service.
     * @param secondTitle Title text for the second service.
     * @param thirdCard Third service card view.
     * @param thirdIcon Icon for the third service.
     * @param thirdTitle Title text for the third service.
     * @param fourthCard Fourth service card view.
     * @param fourthIcon Icon for the fourth service.
     * @param fourthTitle Title text for the fourth service.
     * @param fifthCard Fifth service card view.
     * @param fifthLabel Label text for the fifth card.
     * @param fifthIcon Icon for the fifth service.
     * @param fifthSubtitle Subtitle text for the fifth service.
     * @param sixthCard Sixth service card view.
     * @param sixthIcon Icon for the sixth service.
     * @param sixthTitle Title text for the sixth service.
     */
    private ItemPaymentsServicesLiteBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CardView firstCard,
            @NonNull ImageView firstIcon,
            @NonNull TextView firstTitle,
            @NonNull CardView secondCard,
            @NonNull ImageView secondIcon,
            @NonNull TextView secondTitle,
            @NonNull CardView thirdCard,
            @NonNull ImageView thirdIcon,
            @NonNull TextView thirdTitle,
            @NonNull CardView fourthCard,
            @NonNull ImageView fourthIcon,
            @NonNull TextView fourthTitle,
            @NonNull CardView fifthCard,
            @NonNull TextView fifthLabel,
            @NonNull ImageView fifthIcon,
            @NonNull TextView fifthSubtitle,
            @NonNull CardView sixthCard,
            @NonNull ImageView sixthIcon,
            @NonNull TextView sixthTitle) {
        // Arguments bind by position only. The first four cards repeat the same CardView,
        // ImageView and TextView types, so swapping two neighbours still compiles and quietly
        // points a field at the wrong view.
        this.rootLayout = rootLayout;
        this.firstCard = firstCard;
        this.firstIcon = firstIcon;
        this.firstTitle = firstTitle;
        this.secondCard = secondCard;
        this.secondIcon = secondIcon;
        this.secondTitle = secondTitle;
        this.thirdCard = thirdCard;
        this.thirdIcon = thirdIcon;
        this.thirdTitle = thirdTitle;
        this.fourthCard = fourthCard;
        this.fourthIcon = fourthIcon;
        this.fourthTitle = fourthTitle;
        this.fifthCard = fifthCard;
        this.fifthLabel = fifthLabel;
        this.fifthIcon = fifthIcon;
        this.fifthSubtitle = fifthSubtitle;
        this.sixthCard = sixthCard;
        this.sixthIcon = sixthIcon;
        this.sixthTitle = sixthTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the same view object that bind received, cast to ConstraintLayout, so layout
        // changes made through it affect the live hierarchy.
        return rootLayout;
    }

    /**
     * Inflates a new instance of {@link ItemPaymentsServicesLiteBinding}
     * from the given {@link LayoutInflater} and optionally attaches it to the given parent.
     *
     * @param inflater Layout inflater.
     * @param parent Parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of {@link ItemPaymentsServicesLiteBinding}.
     */
    @NonNull
    public static ItemPaymentsServicesLiteBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build the root's LayoutParams. It
        // also returns the layout root itself rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.item_payments_services_lite, parent, false);
        // When attachToParent is true, parent is dereferenced here, so it must not be null in that
        // case.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching. If a view is missing, the exception is thrown while the root
        // is already a child of parent.
        return bind(root);
    }

    /**
     * Binds the given view hierarchy to an {@link ItemPaymentsServicesLiteBinding} instance.
     *
     * @param root The root view of the layout.
     * @return A new instance of {@link ItemPaymentsServicesLiteBinding}.
     */
    @NonNull
    public static ItemPaymentsServicesLiteBinding bind(@NonNull View root) {
        // Holds the ID of the lookup in progress. Every break below comes after an assignment,
        // which is what lets the throw read it. Any new break must also follow its id line.
        int id;

        // Lookups run in this order and stop at the first null. The exception names only the first
        // missing view, even when several are absent.
        missingId: {
            id = R.id.services_first_card; // First card
            // findChildViewById searches the descendants of root, so root's own ID never matches.
            // A view with the right ID but another type fails with ClassCastException.
            CardView firstCard = ViewBindings.findChildViewById(root, id);
            if (firstCard == null) break missingId;

            id = R.id.services_first_icon; // First icon
            ImageView firstIcon = ViewBindings.findChildViewById(root, id);
            if (firstIcon == null) break missingId;

            id = R.id.services_first_title; // First title
            TextView firstTitle = ViewBindings.findChildViewById(root, id);
            if (firstTitle == null) break missingId;

            id = R.id.services_second_card; // Second card
            CardView secondCard = ViewBindings.findChildViewById(root, id);
            if (secondCard == null) break missingId;

            id = R.id.services_second_icon; // Second icon
            ImageView secondIcon = ViewBindings.findChildViewById(root, id);
            if (secondIcon == null) break missingId;

            id = R.id.services_second_title; // Second title
            TextView secondTitle = ViewBindings.findChildViewById(root, id);
            if (secondTitle == null) break missingId;

            id = R.id.services_third_card; // Third card
            CardView thirdCard = ViewBindings.findChildViewById(root, id);
            if (thirdCard == null) break missingId;

            id = R.id.services_third_icon; // Third icon
            ImageView thirdIcon = ViewBindings.findChildViewById(root, id);
            if (thirdIcon == null) break missingId;

            id = R.id.services_third_title; // Third title
            TextView thirdTitle = ViewBindings.findChildViewById(root, id);
            if (thirdTitle == null) break missingId;

            id = R.id.services_fourth_card; // Fourth card
            CardView fourthCard = ViewBindings.findChildViewById(root, id);
            if (fourthCard == null) break missingId;

            id = R.id.services_fourth_icon; // Fourth icon
            ImageView fourthIcon = ViewBindings.findChildViewById(root, id);
            if (fourthIcon == null) break missingId;

            id = R.id.services_fourth_title; // Fourth title
            TextView fourthTitle = ViewBindings.findChildViewById(root, id);
            if (fourthTitle == null) break missingId;

            id = R.id.services_fifth_card; // Fifth card
            CardView fifthCard = ViewBindings.findChildViewById(root, id);
            if (fifthCard == null) break missingId;

            // Unlike the other five cards, the fifth holds a label and a subtitle instead of a
            // title. It is the only card with four views.
            id = R.id.services_fifth_label; // Fifth label
            TextView fifthLabel = ViewBindings.findChildViewById(root, id);
            if (fifthLabel == null) break missingId;

            id = R.id.services_fifth_icon; // Fifth icon
            ImageView fifthIcon = ViewBindings.findChildViewById(root, id);
            if (fifthIcon == null) break missingId;

            id = R.id.services_fifth_subtitle; // Fifth subtitle
            TextView fifthSubtitle = ViewBindings.findChildViewById(root, id);
            if (fifthSubtitle == null) break missingId;

            id = R.id.services_sixth_card; // Sixth card
            CardView sixthCard = ViewBindings.findChildViewById(root, id);
            if (sixthCard == null) break missingId;

            id = R.id.services_sixth_icon; // Sixth icon
            ImageView sixthIcon = ViewBindings.findChildViewById(root, id);
            if (sixthIcon == null) break missingId;

            id = R.id.services_sixth_title; // Sixth title
            TextView sixthTitle = ViewBindings.findChildViewById(root, id);
            if (sixthTitle == null) break missingId;

            // The root cast runs only after all nineteen lookups succeed. A root that is not a
            // ConstraintLayout fails with ClassCastException, not the NullPointerException below.
            return new ItemPaymentsServicesLiteBinding((ConstraintLayout) root, firstCard, firstIcon, firstTitle,
                    secondCard, secondIcon, secondTitle,
                    thirdCard, thirdIcon, thirdTitle,
                    fourthCard, fourthIcon, fourthTitle,
                    fifthCard, fifthLabel, fifthIcon, fifthSubtitle,
                    sixthCard, sixthIcon, sixthTitle);
        }
        // Reached only through a break. getResourceName turns the numeric ID into text of the form
        // package:id/services_fourth_icon.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
