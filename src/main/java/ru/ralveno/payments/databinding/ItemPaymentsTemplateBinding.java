package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * ViewBinding implementation for {@code R.layout.item_payments_template}.
 *
 * <p>Binding provides direct references to all inflated views,
 * eliminating the need for {@code findViewById()} calls.</p>
 *
 * @see LinearLayoutCompat
 * @see ConstraintLayout
 */
public final class ItemPaymentsTemplateBinding implements ViewBinding {

    /**
     * Root view of the layout.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;

    /**
     * Container for the icon.
     */
    @NonNull
    public final LinearLayoutCompat iconContainer;

    /**
     * CircleImageView displaying the avatar.
     */
    @NonNull
    public final CircleImageView avatarImage;

    /**
     * Image view displaying the status icon.
     */
    @NonNull
    public final ImageView statusIcon;

    /**
     * Layout containing template detail information.
     */
    @NonNull
    public final ConstraintLayout detailsLayout;

    /**
     * Text view displaying the template title.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Text view displaying the subtitle.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * CardView for the badge.
     */
    @NonNull
    public final CardView badgeCard;

    /**
     * Image view for the badge icon.
     */
    @NonNull
    public final ImageView badgeIcon;

    /**
     * The root layout, also exposed as the actions layout.
     */
    @NonNull
    public final LinearLayoutCompat actionsLayout;

    /**
     * Text view displaying the amount.
     */
    @NonNull
    public final TextView amountText;

    /**
     * Text view displaying the date.
     */
    @NonNull
    public final TextView dateText;

    /**
     * Private constructor initializes all view references.
     *
     * @param rootLayout      Root layout.
     * @param iconContainer   Container holding the icon.
     * @param titleText       Title
     * @param detailsLayout   Layout for template details.
     * @param subtitleText    Subtitle
     * @param avatarImage     ImageView for the avatar.
     * @param statusIcon      ImageView for the template status.
     * @param actionsLayout   Root layout exposed as the actions layout.
     * @param badgeCard       CardView for the badge.
     * @param badgeIcon       ImageView for the badge icon.
     * @param amountText      Amount text.
     * @param dateText        Date text.
     */
    private ItemPaymentsTemplateBinding(
            @NonNull LinearLayoutCompat rootLayout,
            @NonNull LinearLayoutCompat iconContainer,
            @NonNull TextView titleText,
            @NonNull ConstraintLayout detailsLayout,
            @NonNull TextView subtitleText,
            @NonNull CircleImageView avatarImage,
            @NonNull ImageView statusIcon,
            @NonNull LinearLayoutCompat actionsLayout,
            @NonNull CardView badgeCard,
            @NonNull ImageView badgeIcon,
            @NonNull TextView amountText,
            @NonNull TextView dateText
    ) {
        // The parameter order differs from the field order. With four TextViews and three
        // LinearLayoutCompat slots, a misplaced argument still compiles.
        this.rootLayout = rootLayout;
        this.iconContainer = iconContainer;
        this.titleText = titleText;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.statusIcon = statusIcon;
        this.actionsLayout = actionsLayout;
        this.badgeCard = badgeCard;
        this.badgeIcon = badgeIcon;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        // This is the same instance as actionsLayout. Changes made through either one affect the
        // same view.
        return rootLayout;
    }

    /**
     * Binds an already inflated view hierarchy to this binding class.
     *
     * @param rootView The root view of the inflated layout.
     * @return A fully bound {@link ItemPaymentsTemplateBinding}.
     * @throws NullPointerException If any required view is missing.
     */
    @NonNull
    public static ItemPaymentsTemplateBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up. Every break follows an assignment, so the throw can report
        // it.
        int id;

        // Lookups follow this order, not the field order. The first missing ID is the one
        // reported.
        missingId: {
            id = R.id.template_icon_container;
            LinearLayoutCompat iconContainer = ViewBindings.findChildViewById(rootView, id);
            if (iconContainer == null) break missingId;

            id = R.id.template_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;

            id = R.id.template_details;
            ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailsLayout == null) break missingId;

            id = R.id.template_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) break missingId;

            // The view with this ID must be a CircleImageView. A plain ImageView there fails with
            // ClassCastException.
            id = R.id.template_avatar;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) break missingId;

            id = R.id.template_status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) break missingId;

            // Root is also the actions layout (LinearLayoutCompat)
            LinearLayoutCompat actionsLayout = (LinearLayoutCompat) rootView;

            // The root cast above happens before these four lookups. A root that is not a
            // LinearLayoutCompat throws ClassCastException even when a later view is missing.
            id = R.id.template_badge_card;
            CardView badgeCard = ViewBindings.findChildViewById(rootView, id);
            if (badgeCard == null) break missingId;

            id = R.id.template_badge_icon;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) break missingId;

            id = R.id.template_amount;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) break missingId;

            id = R.id.template_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) break missingId;

            // actionsLayout fills both the root slot and the actionsLayout slot. findChildViewById
            // cannot return the root itself, so it comes from the cast.
            return new ItemPaymentsTemplateBinding(
                    actionsLayout,
                    iconContainer,
                    titleText,
                    detailsLayout,
                    subtitleText,
                    avatarImage,
                    statusIcon,
                    actionsLayout,
                    badgeCard,
                    badgeIcon,
                    amountText,
                    dateText
            );
        }
        // Reached only through a break. When this binding is bound as an include, the message
        // names the template_* ID, not the outer include's ID.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id)
        );
    }
}
