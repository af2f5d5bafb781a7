/*
 * Binds the products_term_conditional_payment_progress_item layout, whose root is a
 * ConstraintLayout with a button, a ProgressBlock and one more view. inflate builds the tree and
 * passes it to bind. bind finds the three children in turn and casts the root only after all are
 * found; if one is missing it throws a NullPointerException naming that id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.ProgressBlock;

public final class ProductsTermConditionalPaymentProgressItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final Button button;
    public final ProgressBlock progressBlock;
    /**
     * Declared as plain View, so whatever view type carries paymentProgressView in the layout is
     * accepted.
     */
    public final View extraView;

    private ProductsTermConditionalPaymentProgressItemBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button button,
            @NonNull ProgressBlock progressBlock,
            @NonNull View extraView
    ) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.progressBlock = progressBlock;
        this.extraView = extraView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProductsTermConditionalPaymentProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.products_term_conditional_payment_progress_item, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ProductsTermConditionalPaymentProgressItemBinding bind(@NonNull View rootView) {
        int id = R.id.paymentProgressButton;
        Button button = (Button) ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.paymentProgressBlock;
            // The result is cast to ProgressBlock, so the view with paymentProgressBlock must be
            // that widget or a subclass.
            ProgressBlock progressBlock = (ProgressBlock) ViewBindings.findChildViewById(rootView, id);
            if (progressBlock != null) {
                id = R.id.paymentProgressView;
                // No cast here, unlike the other lookups; only a missing id can make this step
                // fail.
                View extraView = ViewBindings.findChildViewById(rootView, id);
                if (extraView != null) {
                    // The root cast to ConstraintLayout comes last, so a wrong root type shows up
                    // as a ClassCastException only after all three children were found.
                    return new ProductsTermConditionalPaymentProgressItemBinding(
                            (ConstraintLayout) rootView,
                            button,
                            progressBlock,
                            extraView
                    );
                }
            }
        }
        // id holds whichever of the three ids was looked up last before a null result.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
