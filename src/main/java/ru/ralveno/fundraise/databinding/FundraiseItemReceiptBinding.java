package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for fundraise_item_receipt.xml, with only the views its callers read.
 */
public final class FundraiseItemReceiptBinding implements ViewBinding {
    public final ImageView imgOperationIcon;
    public final TextView textOperationTitle;
    public final TextView textMerchantType;
    public final TextView textAmount;
    public final FrameLayout layoutDelete;
    private final LinearLayout rootView;

    private FundraiseItemReceiptBinding(LinearLayout rootView, ImageView imgOperationIcon, TextView textOperationTitle, TextView textMerchantType, TextView textAmount, FrameLayout layoutDelete) {
        this.rootView = rootView;
        this.imgOperationIcon = imgOperationIcon;
        this.textOperationTitle = textOperationTitle;
        this.textMerchantType = textMerchantType;
        this.textAmount = textAmount;
        this.layoutDelete = layoutDelete;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FundraiseItemReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fundraise_item_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundraiseItemReceiptBinding bind(View rootView) {
        int id;
        id = R.id.imgOperationIcon;
        ImageView imgOperationIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgOperationIcon != null) {
            id = R.id.textOperationTitle;
            TextView textOperationTitle = ViewBindings.findChildViewById(rootView, id);
            if (textOperationTitle != null) {
                id = R.id.textMerchantType;
                TextView textMerchantType = ViewBindings.findChildViewById(rootView, id);
                if (textMerchantType != null) {
                    id = R.id.textAmount;
                    TextView textAmount = ViewBindings.findChildViewById(rootView, id);
                    if (textAmount != null) {
                        id = R.id.layoutDelete;
                        FrameLayout layoutDelete = ViewBindings.findChildViewById(rootView, id);
                        if (layoutDelete != null) {
                            return new FundraiseItemReceiptBinding((LinearLayout) rootView, imgOperationIcon, textOperationTitle, textMerchantType, textAmount, layoutDelete);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
