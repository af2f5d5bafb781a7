package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for item_payments_services_folder.xml, with only the views its callers read.
 */
public final class ItemPaymentsServicesFolderBinding implements ViewBinding {
    public final ImageView paymentsMethodIcon;
    public final TextView paymentsMethodName;
    public final ImageView zeroPercentIcon;
    private final LinearLayout rootView;

    private ItemPaymentsServicesFolderBinding(LinearLayout rootView, ImageView paymentsMethodIcon, TextView paymentsMethodName, ImageView zeroPercentIcon) {
        this.rootView = rootView;
        this.paymentsMethodIcon = paymentsMethodIcon;
        this.paymentsMethodName = paymentsMethodName;
        this.zeroPercentIcon = zeroPercentIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemPaymentsServicesFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payments_services_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPaymentsServicesFolderBinding bind(View rootView) {
        int id;
        id = R.id.paymentsMethodIcon;
        ImageView paymentsMethodIcon = ViewBindings.findChildViewById(rootView, id);
        if (paymentsMethodIcon != null) {
            id = R.id.paymentsMethodName;
            TextView paymentsMethodName = ViewBindings.findChildViewById(rootView, id);
            if (paymentsMethodName != null) {
                id = R.id.zeroPercentIcon;
                ImageView zeroPercentIcon = ViewBindings.findChildViewById(rootView, id);
                if (zeroPercentIcon != null) {
                    return new ItemPaymentsServicesFolderBinding((LinearLayout) rootView, paymentsMethodIcon, paymentsMethodName, zeroPercentIcon);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
