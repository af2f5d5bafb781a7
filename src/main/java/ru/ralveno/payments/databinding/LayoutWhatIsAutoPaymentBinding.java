/*
 * Binds a ConstraintLayout tree holding a CardView and an ImageView. inflate builds it from
 * R.layout.b0 and hands it to bind, which looks up N4 then O4 below the root and returns the
 * binding once both exist.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * <p>Обёртка над View.</p>
 */
public final class LayoutWhatIsAutoPaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    private LayoutWhatIsAutoPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
                                           @NonNull ImageView image) {
        this.root = rootView;
        this.card = card;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutWhatIsAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards lets parent set layout
        // parameters while attaching stays optional; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.b0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWhatIsAutoPaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // If N4 is missing, O4 is never looked up and the exception names N4; if N4 exists but
            // O4 does not, id already holds O4 when the break is reached.
            id = R.id.N4;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.O4;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    // The cast requires rootView to be a ConstraintLayout.
                    return new LayoutWhatIsAutoPaymentBinding((ConstraintLayout) rootView, card, image);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
