/*
 * Binds a dialog layout rooted at a RelativeLayout that has two buttons, a scroll view and three
 * text views. inflate builds the tree and hands it to bind. bind resolves six ids in a fixed order
 * and returns a populated binding, or throws a NullPointerException naming the first id it could
 * not find.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogReducePaymentConfirmationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView detailsView;

    /**
     * Parameter order differs from field order, and bind passes its arguments in this parameter
     * order. Each value is assigned by name, so reordering parameters needs the matching change in
     * the return statement of bind, or two same-typed views would be swapped.
     */
    private FragmentDialogReducePaymentConfirmationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleView, @NonNull Button positiveButton,
            @NonNull Button negativeButton, @NonNull TextView messageView,
            @NonNull TextView detailsView, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.scrollView = scrollView;
        this.messageView = messageView;
        this.titleView = titleView;
        this.detailsView = detailsView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDialogReducePaymentConfirmationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent, since the attach is done by calling
        // addView on it.
        View root = inflater.inflate(2131558715, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogReducePaymentConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups is titleView, positiveButton, negativeButton, messageView,
        // detailsView, scrollView. The scroll view is searched for last, so it is reported missing
        // only when the five earlier views all exist.
        missingId: {
            id = 2131362183;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131362540;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131362553;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = 2131363243;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = 2131365048;
            TextView detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) {
                break missingId;
            }

            id = 2131365925;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order; the cast
            // requires a RelativeLayout root.
            return new FragmentDialogReducePaymentConfirmationBinding((RelativeLayout) rootView,
                    titleView, positiveButton, negativeButton, messageView, detailsView,
                    scrollView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
