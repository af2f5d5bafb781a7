package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for include_order_not_client.xml, with only the views its callers read.
 */
public final class IncludeOrderNotClientBinding implements ViewBinding {
    public final TextView activateStepText;
    public final TextView depositStepText;
    private final LinearLayout rootView;

    private IncludeOrderNotClientBinding(LinearLayout rootView, TextView activateStepText, TextView depositStepText) {
        this.rootView = rootView;
        this.activateStepText = activateStepText;
        this.depositStepText = depositStepText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static IncludeOrderNotClientBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_order_not_client, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static IncludeOrderNotClientBinding bind(View rootView) {
        int id;
        id = R.id.activate_step_text;
        TextView activateStepText = ViewBindings.findChildViewById(rootView, id);
        if (activateStepText != null) {
            id = R.id.deposit_step_text;
            TextView depositStepText = ViewBindings.findChildViewById(rootView, id);
            if (depositStepText != null) {
                return new IncludeOrderNotClientBinding((LinearLayout) rootView, activateStepText, depositStepText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
