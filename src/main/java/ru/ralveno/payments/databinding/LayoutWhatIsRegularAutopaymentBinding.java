/*
 * Binds a ConstraintLayout tree from R.layout.c0 holding a CardView and an ImageView, with the
 * same shape and the same child ids N4 and O4 as LayoutWhatIsAutoPaymentBinding. inflate creates
 * the tree and hands it to bind, which fills the card and image fields or throws.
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
public final class LayoutWhatIsRegularAutopaymentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    private LayoutWhatIsRegularAutopaymentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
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
    public static LayoutWhatIsRegularAutopaymentBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent, when non-null, only supplies layout parameters; the
        // addView below attaches on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.c0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWhatIsRegularAutopaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup, so a failure reports the id being searched at that
            // moment: N4 if the card is absent, O4 if only the image is.
            id = R.id.N4;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card != null) {
                id = R.id.O4;
                ImageView image = ViewBindings.findChildViewById(rootView, id);
                if (image != null) {
                    return new LayoutWhatIsRegularAutopaymentBinding((ConstraintLayout) rootView, card, image);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id into a readable resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
