/*
 * Binds the bottom_sheet_selector_buttons layout into one holder: inflate builds the view tree and
 * passes it to bind, which looks up two cards, their two texts and an icon by id and stores them
 * with the LinearLayoutCompat root. Callers either inflate a fresh tree or call bind on a view
 * inflated elsewhere; both paths return a fully populated object or throw when a required child is
 * absent.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;

public final class BottomSheetSelectorButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final TextView secondText;

    private BottomSheetSelectorButtonsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialCardView firstCard, @NonNull TextView firstText,
            @NonNull MaterialCardView secondCard, @NonNull TextView secondText,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.firstText = firstText;
        this.secondCard = secondCard;
        this.secondText = secondText;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSelectorButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params from
        // parent without adding the view; the addView below does the attaching, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.bottom_sheet_selector_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSelectorButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so breaking out of this labeled block leaves
        // id naming the first missing view, and later views are not searched; if first_button_text
        // is absent, id still holds first_button_text at the throw.
        missingId: {
            id = R.ViewIds.first_button_card;
            MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = R.ViewIds.first_button_text;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.ViewIds.second_button_card;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = R.ViewIds.second_button_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.ViewIds.selector_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // The root cast runs only after all five children are found, so a root of another type
            // ends in ClassCastException rather than the missing-view error.
            return new BottomSheetSelectorButtonsBinding((LinearLayoutCompat) rootView, firstCard,
                    firstText, secondCard, secondText, icon);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
