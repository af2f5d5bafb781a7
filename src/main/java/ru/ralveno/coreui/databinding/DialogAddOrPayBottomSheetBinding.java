/*
 * Binds dialog_add_or_pay_bottom_sheet into a holder with a title and two icon-and-text pairs
 * under a ConstraintLayout root. inflate builds the tree and calls bind, which finds the five
 * children by id in a fixed order and throws with the resource name of the first one absent.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogAddOrPayBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order follows the lookups in bind: title, first icon, first text, second text,
     * second icon; the second pair is looked up text before icon, unlike the first.
     */
    private DialogAddOrPayBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView titleText, @NonNull ImageView iconFirst, @NonNull TextView textFirst,
            @NonNull TextView textSecond, @NonNull ImageView iconSecond) {
        this.rootView = rootView;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddOrPayBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent false the inflater only borrows layout params from parent; addView
        // then attaches, requiring a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_add_or_pay_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddOrPayBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break leaves it naming the missing view; if
        // add_or_pay_first_text is absent, the message names it and add_or_pay_second_text and
        // add_or_pay_second_icon are never searched.
        missingId: {
            id = R.ViewIds.add_or_pay_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.ViewIds.add_or_pay_first_icon;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.ViewIds.add_or_pay_first_text;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.ViewIds.add_or_pay_second_text;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            id = R.ViewIds.add_or_pay_second_icon;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all five lookups succeed, so a root of
            // another type throws ClassCastException rather than the missing-view error.
            return new DialogAddOrPayBottomSheetBinding((ConstraintLayout) rootView, titleText,
                    iconFirst, textFirst, textSecond, iconSecond);
        }
        // getResourceName expands the stored id into package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
