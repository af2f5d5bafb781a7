/*
 * Gives typed access to the title, card, separator and message views of the dialog_autopayment
 * layout, whose root is a RelativeLayout. The title field is filled from the autopayment_title id,
 * and the other three fields use ids matching their names. inflate builds the tree and passes it
 * to bind. bind resolves the children in the order title, card, separator, message and either
 * constructs the binding or throws a NullPointerException naming the first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class DialogAutopaymentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final TextView message;

    @NonNull
    public final View separator;

    @NonNull
    public final TextView title;

    /**
     * Parameter order (title, card, separator, message) differs from the order in which the fields
     * are declared. The bind call passes arguments by position, so both must be kept in step when
     * a view is added or removed.
     */
    private DialogAutopaymentBinding(@NonNull RelativeLayout rootView,
                                     @NonNull TextView title,
                                     @NonNull CardView card,
                                     @NonNull View separator,
                                     @NonNull TextView message) {
        this.rootView = rootView;
        this.title = title;
        this.card = card;
        this.separator = separator;
        this.message = message;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAutopaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflates without attaching so parent only supplies layout parameters. The explicit
        // addView then decides attachment from attachToParent.
        View root = inflater.inflate(R.layout.dialog_autopayment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAutopaymentBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup sets id and breaks out of this labeled block, skipping the return.
        // Control then reaches the throw below with the id of the first missing child.
        missingId: {
            TextView title = ViewBindings.findChildViewById(rootView, R.id.autopayment_title);
            if (title == null) {
                id = R.id.autopayment_title;
                break missingId;
            }
            // Lookup is limited to views beneath rootView, so the card id finds this layout's card
            // even if other layouts use the same id.
            CardView card = ViewBindings.findChildViewById(rootView, R.id.card);
            if (card == null) {
                id = R.id.card;
                break missingId;
            }
            // separator is typed as plain View, so any widget type with that id is accepted.
            View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
            if (separator == null) {
                id = R.id.separator;
                break missingId;
            }
            TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
            if (message == null) {
                id = R.id.message;
                break missingId;
            }
            // Reached only after all four lookups succeed. The root must be a RelativeLayout or
            // the cast throws ClassCastException.
            return new DialogAutopaymentBinding((RelativeLayout) rootView, title, card, separator, message);
        }
        // Converts the recorded id to its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
