package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for fundraise_item_timeline.xml, with only the views its callers read.
 */
public final class FundraiseItemTimelineBinding implements ViewBinding {
    public final CheckBox checkCheckedOperation;
    public final ImageView imgOperationIcon;
    public final TextView textOperationTitle;
    public final TextView textProductName;
    public final TextView textMerchantType;
    public final TextView textAmount;
    private final LinearLayout rootView;

    private FundraiseItemTimelineBinding(LinearLayout rootView, CheckBox checkCheckedOperation, ImageView imgOperationIcon, TextView textOperationTitle, TextView textProductName, TextView textMerchantType, TextView textAmount) {
        this.rootView = rootView;
        this.checkCheckedOperation = checkCheckedOperation;
        this.imgOperationIcon = imgOperationIcon;
        this.textOperationTitle = textOperationTitle;
        this.textProductName = textProductName;
        this.textMerchantType = textMerchantType;
        this.textAmount = textAmount;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FundraiseItemTimelineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fundraise_item_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundraiseItemTimelineBinding bind(View rootView) {
        int id;
        id = R.id.checkCheckedOperation;
        CheckBox checkCheckedOperation = ViewBindings.findChildViewById(rootView, id);
        if (checkCheckedOperation != null) {
            id = R.id.imgOperationIcon;
            ImageView imgOperationIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgOperationIcon != null) {
                id = R.id.textOperationTitle;
                TextView textOperationTitle = ViewBindings.findChildViewById(rootView, id);
                if (textOperationTitle != null) {
                    id = R.id.textProductName;
                    TextView textProductName = ViewBindings.findChildViewById(rootView, id);
                    if (textProductName != null) {
                        id = R.id.textMerchantType;
                        TextView textMerchantType = ViewBindings.findChildViewById(rootView, id);
                        if (textMerchantType != null) {
                            id = R.id.textAmount;
                            TextView textAmount = ViewBindings.findChildViewById(rootView, id);
                            if (textAmount != null) {
                                return new FundraiseItemTimelineBinding((LinearLayout) rootView, checkCheckedOperation, imgOperationIcon, textOperationTitle, textProductName, textMerchantType, textAmount);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
