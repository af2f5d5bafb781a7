/*
 * Binds an already inflated ConstraintLayout root holding a card, two text views and two image
 * views. bind takes the root, checks the five children in a fixed order and returns the binding
 * once all are present; callers then use the public fields directly.
 */
package ru.ralveno.payments.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View элемента списка.</p>
 */
public final class ItemServicesSquareBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView subtitle;

    private ItemServicesSquareBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card, @NonNull TextView title,
                                      @NonNull ImageView icon, @NonNull ImageView badge, @NonNull TextView subtitle) {
        this.root = rootView;
        this.card = card;
        this.title = title;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemServicesSquareBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order V2, X2, Y2, a3, g3 and stop at the first missing view; id
            // is reassigned before each one so the exception names it. Example: with V2 and X2
            // found but Y2 absent, control falls through to the break with id equal to R.id.Y2,
            // and a3 and g3 are never searched.
            id = R.id.V2;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.X2;
                TextView title = ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    id = R.id.Y2;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                        id = R.id.a3;
                        ImageView badge = ViewBindings.findChildViewById(rootView, id);
                        if (badge != null) {
                            id = R.id.g3;
                            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                            if (subtitle != null) {
                                // Reached only when all five lookups succeed; the cast requires
                                // rootView to be a ConstraintLayout.
                                return new ItemServicesSquareBinding((ConstraintLayout) rootView, card, title, icon,
                                        badge, subtitle);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the failing integer id into its readable package:type/name form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
