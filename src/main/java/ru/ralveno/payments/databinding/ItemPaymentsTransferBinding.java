/*
 * Holds typed references to a CardView root and its ImageView and TextView children for one list
 * item. inflate builds the view tree from R.layout.Y and hands it to bind, which looks up each
 * required child by id and builds the binding. Callers then read image and label directly, or take
 * the whole tree through getRoot.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View элемента списка.</p>
 */
public final class ItemPaymentsTransferBinding implements ViewBinding {

    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    private ItemPaymentsTransferBinding(@NonNull CardView rootView, @NonNull ImageView image,
                                        @NonNull TextView label) {
        this.root = rootView;
        this.image = image;
        this.label = label;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemPaymentsTransferBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters; attaching
        // happens below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.Y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentsTransferBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id records the last id tried, so a failed lookup names that view: if n4 is found but
            // o4 is not, the message names o4.
            id = R.id.n4;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = R.id.o4;
                TextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new ItemPaymentsTransferBinding((CardView) rootView, image, label);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
