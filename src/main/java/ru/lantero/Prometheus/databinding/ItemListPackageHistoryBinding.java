package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a three-column history row. The root is stored in colName, and getRoot returns it.
 */
public final class ItemListPackageHistoryBinding implements ViewBinding {
    private final LinearLayout colName;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private ItemListPackageHistoryBinding(LinearLayout colName2, TextView firstText2, TextView secondText2, TextView thirdText2) {
        this.colName = colName2;
        this.firstText = firstText2;
        this.secondText = secondText2;
        this.thirdText = thirdText2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.colName;
    }

    public static ItemListPackageHistoryBinding bind(View rootView) {
        // The columns are looked up first, second, third. The first one missing is named in the
        // exception.
        int id = 2131367142;
        TextView firstText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131367142);
        if (firstText2 != null) {
            id = 2131367143;
            TextView secondText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131367143);
            if (secondText2 != null) {
                id = 2131367144;
                TextView thirdText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131367144);
                if (thirdText2 != null) {
                    // The root must be a LinearLayout. It is cast only after all three texts are
                    // found.
                    return new ItemListPackageHistoryBinding((LinearLayout) rootView, firstText2, secondText2, thirdText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemListPackageHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559246, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
