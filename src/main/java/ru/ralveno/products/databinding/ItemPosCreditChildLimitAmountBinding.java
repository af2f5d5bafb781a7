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
 * Written from its callers: binding for item_pos_credit_child_limit_amount.xml, with only the views they read.
 */
public final class ItemPosCreditChildLimitAmountBinding implements ViewBinding {
    public final ImageView buttonCollapse;
    public final TextView limitAmountText;
    public final LinearLayout containerInfo;
    public final TextView paymentDueText;
    public final TextView ssudText;
    public final TextView percText;
    public final TextView fftText;
    private final LinearLayout rootView;

    private ItemPosCreditChildLimitAmountBinding(LinearLayout rootView, ImageView buttonCollapse, TextView limitAmountText, LinearLayout containerInfo, TextView paymentDueText, TextView ssudText, TextView percText, TextView fftText) {
        this.rootView = rootView;
        this.buttonCollapse = buttonCollapse;
        this.limitAmountText = limitAmountText;
        this.containerInfo = containerInfo;
        this.paymentDueText = paymentDueText;
        this.ssudText = ssudText;
        this.percText = percText;
        this.fftText = fftText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPosCreditChildLimitAmountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pos_credit_child_limit_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPosCreditChildLimitAmountBinding bind(View rootView) {
        int id;
        id = R.id.buttonCollapse;
        ImageView buttonCollapse = ViewBindings.findChildViewById(rootView, id);
        if (buttonCollapse != null) {
            id = R.id.limitAmountText;
            TextView limitAmountText = ViewBindings.findChildViewById(rootView, id);
            if (limitAmountText != null) {
                id = R.id.containerInfo;
                LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
                if (containerInfo != null) {
                    id = R.id.paymentDueText;
                    TextView paymentDueText = ViewBindings.findChildViewById(rootView, id);
                    if (paymentDueText != null) {
                        id = R.id.ssudText;
                        TextView ssudText = ViewBindings.findChildViewById(rootView, id);
                        if (ssudText != null) {
                            id = R.id.percText;
                            TextView percText = ViewBindings.findChildViewById(rootView, id);
                            if (percText != null) {
                                id = R.id.fftText;
                                TextView fftText = ViewBindings.findChildViewById(rootView, id);
                                if (fftText != null) {
                                    return new ItemPosCreditChildLimitAmountBinding((LinearLayout) rootView, buttonCollapse, limitAmountText, containerInfo, paymentDueText, ssudText, percText, fftText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
