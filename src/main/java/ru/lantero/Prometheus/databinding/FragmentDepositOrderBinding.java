/*
 * Binds a layout rooted at a RelativeLayout that holds a confirm button and two app-specific
 * widgets, a calculator view and a selector view. inflate builds the tree and passes it to bind.
 * bind finds the three views in order and returns a binding, or throws a NullPointerException
 * naming the first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.ui.widget.depositCalculator.DepositCalculatorView;
import ru.lantero.Prometheus.ui.widget.depositCalculator.DepositSelectorView;
import ru.ralveno.applogger.R;

public final class FragmentDepositOrderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button confirmButton;

    /**
     * Typed as the app's own calculator widget class, so the layout must hold that class under the
     * id bind searches for.
     */
    @NonNull
    public final DepositCalculatorView calculatorView;

    @NonNull
    public final DepositSelectorView selectorView;

    private FragmentDepositOrderBinding(@NonNull RelativeLayout rootView,
            @NonNull Button confirmButton, @NonNull DepositCalculatorView calculatorView,
            @NonNull DepositSelectorView selectorView) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.calculatorView = calculatorView;
        this.selectorView = selectorView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static FragmentDepositOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the explicit addView, not by the inflater; a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(2131558707, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDepositOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131363369;
            // The generic lookup result is cast to DepositCalculatorView. A different view class
            // under this id throws ClassCastException, while a missing view breaks out and is
            // reported by id.
            DepositCalculatorView calculatorView = ViewBindings.findChildViewById(rootView, id);
            if (calculatorView == null) {
                break missingId;
            }

            id = 2131363372;
            DepositSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
            if (selectorView == null) {
                break missingId;
            }

            return new FragmentDepositOrderBinding((RelativeLayout) rootView, confirmButton,
                    calculatorView, selectorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
