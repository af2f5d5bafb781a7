/*
 * Gives typed access to the card, divider, message and title views of a confirmation dialog layout
 * whose root is a RelativeLayout. Instances come only from bind, applied to an existing view tree,
 * since the constructor is private. The divider field is filled from the separator id, message
 * from dialog_message and title from dialog_title. bind checks the ids in that order after card
 * and throws a NullPointerException naming the first one it cannot find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class DialogHideConfirmationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView title;

    /**
     * Arguments are stored field by field. bind passes them positionally in this order: card,
     * divider, message, title.
     */
    private DialogHideConfirmationBinding(@NonNull RelativeLayout rootView,
                                          @NonNull CardView card,
                                          @NonNull View divider,
                                          @NonNull TextView message,
                                          @NonNull TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.divider = divider;
        this.message = message;
        this.title = title;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The only factory: it returns a binding only when every child exists below rootView and the
     * root is a RelativeLayout.
     */
    @NonNull
    public static DialogHideConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup records its id and breaks past the return. With card
        // and dialog_title both missing, card is reported, because it is checked first.
        missingId: {
            CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
            if (card == null) {
                id = R.id.card;
                break missingId;
            }
            // The divider field comes from the separator id and accepts any View type.
            View divider = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (divider == null) {
                id = R.id.separator;
                break missingId;
            }
            TextView message = ViewBindings.findChildViewById(rootView, R.id.dialog_message);
            if (message == null) {
                id = R.id.dialog_message;
                break missingId;
            }
            TextView title = ViewBindings.findChildViewById(rootView, R.id.dialog_title);
            if (title == null) {
                id = R.id.dialog_title;
                break missingId;
            }
            // The cast to RelativeLayout is unchecked, so another root type throws
            // ClassCastException even when all four children exist.
            return new DialogHideConfirmationBinding((RelativeLayout) rootView, card, divider, message, title);
        }
        // Converts the missing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
