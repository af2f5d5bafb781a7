package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for fragment_quick_pay_bill_selection.xml, with only the views its callers read.
 */
public final class FragmentQuickPayBillSelectionBinding implements ViewBinding {
    public final LinearLayout layoutBillItem;
    public final LinearLayout layoutNoBankItem;
    private final LinearLayout rootView;

    private FragmentQuickPayBillSelectionBinding(LinearLayout rootView, LinearLayout layoutBillItem, LinearLayout layoutNoBankItem) {
        this.rootView = rootView;
        this.layoutBillItem = layoutBillItem;
        this.layoutNoBankItem = layoutNoBankItem;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentQuickPayBillSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quick_pay_bill_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuickPayBillSelectionBinding bind(View rootView) {
        int id;
        id = R.id.layoutBillItem;
        LinearLayout layoutBillItem = ViewBindings.findChildViewById(rootView, id);
        if (layoutBillItem != null) {
            id = R.id.layoutNoBankItem;
            LinearLayout layoutNoBankItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoBankItem != null) {
                return new FragmentQuickPayBillSelectionBinding((LinearLayout) rootView, layoutBillItem, layoutNoBankItem);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
