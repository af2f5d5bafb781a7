package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for item_payments_loading.xml (read by PaymentsLoadingDelegate), four
 * included section placeholders.
 */
public final class ItemPaymentsLoadingBinding implements ViewBinding {
    public final PlaceholderPaymentsFavoritesBinding firstPlaceholder;
    public final PlaceholderPaymentsSubscriptionsBinding secondPlaceholder;
    public final PlaceholderPaymentsInvoicesBinding thirdPlaceholder;
    public final PlaceholderPaymentsTemplatesBinding fourthPlaceholder;
    private final LinearLayout rootView;

    private ItemPaymentsLoadingBinding(LinearLayout rootView, PlaceholderPaymentsFavoritesBinding firstPlaceholder, PlaceholderPaymentsSubscriptionsBinding secondPlaceholder, PlaceholderPaymentsInvoicesBinding thirdPlaceholder, PlaceholderPaymentsTemplatesBinding fourthPlaceholder) {
        this.rootView = rootView;
        this.firstPlaceholder = firstPlaceholder;
        this.secondPlaceholder = secondPlaceholder;
        this.thirdPlaceholder = thirdPlaceholder;
        this.fourthPlaceholder = fourthPlaceholder;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPaymentsLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payments_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPaymentsLoadingBinding bind(View rootView) {
        int id;
        id = R.id.firstPlaceholder;
        View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
        if (firstPlaceholder != null) {
            id = R.id.secondPlaceholder;
            View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (secondPlaceholder != null) {
                id = R.id.thirdPlaceholder;
                View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
                if (thirdPlaceholder != null) {
                    id = R.id.fourthPlaceholder;
                    View fourthPlaceholder = ViewBindings.findChildViewById(rootView, id);
                    if (fourthPlaceholder != null) {
                        return new ItemPaymentsLoadingBinding((LinearLayout) rootView,
                                PlaceholderPaymentsFavoritesBinding.bind(firstPlaceholder),
                                PlaceholderPaymentsSubscriptionsBinding.bind(secondPlaceholder),
                                PlaceholderPaymentsInvoicesBinding.bind(thirdPlaceholder),
                                PlaceholderPaymentsTemplatesBinding.bind(fourthPlaceholder));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
