/*
 * Binds dialog_confirmation_blur, a RelativeLayout root holding a title, two icons, a CardView and
 * three texts, into one holder. inflate builds the tree and calls bind, which resolves the seven
 * children by id in a fixed order, stops at the first absent one and throws with its resource
 * name; otherwise it returns the holder with every view in a public final field.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogConfirmationBlurBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind rather than the field order; the three TextView
     * arguments at the end share a type, so swapping them in the call in bind would compile yet
     * bind the wrong views.
     */
    private DialogConfirmationBlurBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView iconView,
            @NonNull CardView cardView, @NonNull ImageView secondIcon, @NonNull TextView firstText,
            @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.firstText = firstText;
        this.iconView = iconView;
        this.secondIcon = secondIcon;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmationBlurBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView attaches afterwards and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_confirmation_blur, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmationBlurBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each of the seven lookups, so a break leaves it naming the
        // missing view; if confirmation_second_icon is absent, none of the three texts is searched
        // and the message names confirmation_second_icon.
        missingId: {
            id = R.ViewIds.confirmation_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The icon comes from dialog_icon, the id DialogBottomWithFragmentBinding uses for its
            // imageSecond.
            id = R.ViewIds.dialog_icon;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.ViewIds.confirmation_card;
            // findChildViewById is generic, so the CardView cast happens at this assignment; a
            // view with this id of another type throws ClassCastException rather than breaking
            // out.
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.ViewIds.confirmation_second_icon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.ViewIds.confirmation_first_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ViewIds.confirmation_second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.ViewIds.confirmation_third_text;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all seven children resolve, so a root of
            // another type throws ClassCastException instead of the missing-view error.
            return new DialogConfirmationBlurBinding((RelativeLayout) rootView, titleText, iconView,
                    cardView, secondIcon, firstText, secondText, thirdText);
        }
        // getResourceName turns the stored id into package:type/entry text, naming the missing
        // view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
