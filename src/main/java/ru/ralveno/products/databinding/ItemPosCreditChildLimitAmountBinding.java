package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Binding for R.layout.item_pos_credit_child_limit_amount, with the views its holder reads.
 */
public final class ItemPosCreditChildLimitAmountBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout containerInfo;

    public final ImageView buttonCollapse;

    public final TextView limitAmountText;

    public final TextView paymentDueText;

    public final TextView ssudText;

    public final TextView percText;

    public final TextView fftText;

    private ItemPosCreditChildLimitAmountBinding(final LinearLayout rootView, final LinearLayout containerInfo, final ImageView buttonCollapse, final TextView limitAmountText, final TextView paymentDueText, final TextView ssudText, final TextView percText, final TextView fftText) {
        this.rootView = rootView;
        this.containerInfo = containerInfo;
        this.buttonCollapse = buttonCollapse;
        this.limitAmountText = limitAmountText;
        this.paymentDueText = paymentDueText;
        this.ssudText = ssudText;
        this.percText = percText;
        this.fftText = fftText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemPosCreditChildLimitAmountBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.item_pos_credit_child_limit_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditChildLimitAmountBinding bind(final View view) {
        int id;
        missingId: {
            id = R.id.container_info;
            final LinearLayout containerInfo = ViewBindings.findChildViewById(view, id);
            if (containerInfo == null) {
                break missingId;
            }
            id = R.id.button_collapse;
            final ImageView buttonCollapse = ViewBindings.findChildViewById(view, id);
            if (buttonCollapse == null) {
                break missingId;
            }
            id = R.id.limit_amount_text;
            final TextView limitAmountText = ViewBindings.findChildViewById(view, id);
            if (limitAmountText == null) {
                break missingId;
            }
            id = R.id.payment_due_text;
            final TextView paymentDueText = ViewBindings.findChildViewById(view, id);
            if (paymentDueText == null) {
                break missingId;
            }
            id = R.id.ssud_text;
            final TextView ssudText = ViewBindings.findChildViewById(view, id);
            if (ssudText == null) {
                break missingId;
            }
            id = R.id.perc_text;
            final TextView percText = ViewBindings.findChildViewById(view, id);
            if (percText == null) {
                break missingId;
            }
            id = R.id.fft_text;
            final TextView fftText = ViewBindings.findChildViewById(view, id);
            if (fftText == null) {
                break missingId;
            }
            return new ItemPosCreditChildLimitAmountBinding((LinearLayout) view, containerInfo, buttonCollapse, limitAmountText, paymentDueText, ssudText, percText, fftText);
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
