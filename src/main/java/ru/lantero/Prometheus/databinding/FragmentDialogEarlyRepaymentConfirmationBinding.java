/*
 * Binds a dialog layout rooted at a RelativeLayout with two buttons and two text views. inflate
 * builds the tree and optionally attaches it; bind finds the four views in order. bind returns the
 * binding when all four are present and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDialogEarlyRepaymentConfirmationBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final TextView titleView;

    private FragmentDialogEarlyRepaymentConfirmationBinding(@NonNull RelativeLayout rootView,
            @NonNull Button positiveButton, @NonNull Button negativeButton,
            @NonNull TextView messageView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDialogEarlyRepaymentConfirmationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters during inflation. If attachToParent is true
        // it must be non-null, because addView is then called on it.
        View root = inflater.inflate(2131558714, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogEarlyRepaymentConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run positiveButton, negativeButton, messageView, titleView and stop at the first
        // null. If negativeButton is absent, the message names its id, and messageView and
        // titleView are never searched for.
        missingId: {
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

            id = 2131364408;
            TextView messageView = ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            id = 2131366799;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only with all four views found; the cast requires the view given to bind to
            // be a RelativeLayout.
            return new FragmentDialogEarlyRepaymentConfirmationBinding((RelativeLayout) rootView,
                    positiveButton, negativeButton, messageView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
