/*
 * Binds a three-column history row: a LinearLayout root holding three TextViews. inflate creates
 * the tree and hands it to bind. bind finds the first, second and third text in that order and
 * fails on the first one missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListPackageHistoryBinding implements ViewBinding {
    /**
     * Holds the root layout. getRoot returns it, and bind supplies it as the cast root view.
     */
    private final LinearLayout colName;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    private ItemListPackageHistoryBinding(LinearLayout colName, TextView firstText, TextView secondText, TextView thirdText) {
        this.colName = colName;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.colName;
    }

    public static ItemListPackageHistoryBinding bind(View rootView) {
        // For example, with the first two texts present and the third missing, id is 2131367144
        // and the exception names that resource.
        int id = 2131367142;
        TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131367142);
        if (firstText != null) {
            id = 2131367143;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131367143);
            if (secondText != null) {
                id = 2131367144;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131367144);
                if (thirdText != null) {
                    return new ItemListPackageHistoryBinding((LinearLayout) rootView, firstText, secondText, thirdText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ItemListPackageHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached so parent only supplies layout params, then attaches the view when
        // asked. A true flag needs a non-null parent.
        View root = inflater.inflate(2131559246, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
