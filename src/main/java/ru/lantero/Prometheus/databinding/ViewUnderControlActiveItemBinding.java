package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for view_under_control_active_item.xml, with only the views its callers read.
 */
public final class ViewUnderControlActiveItemBinding implements ViewBinding {
    public final ImageView checkView;
    public final TextView serviceItemTitle;
    public final TextView serviceDescription;
    public final TextView activeHint;
    public final TextView availableHint;
    public final TextView count;
    public final Button enableServiceButton;
    private final LinearLayout rootView;

    private ViewUnderControlActiveItemBinding(LinearLayout rootView, ImageView checkView, TextView serviceItemTitle, TextView serviceDescription, TextView activeHint, TextView availableHint, TextView count, Button enableServiceButton) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.serviceItemTitle = serviceItemTitle;
        this.serviceDescription = serviceDescription;
        this.activeHint = activeHint;
        this.availableHint = availableHint;
        this.count = count;
        this.enableServiceButton = enableServiceButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewUnderControlActiveItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_under_control_active_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewUnderControlActiveItemBinding bind(View rootView) {
        int id;
        id = R.id.checkView;
        ImageView checkView = ViewBindings.findChildViewById(rootView, id);
        if (checkView != null) {
            id = R.id.serviceItemTitle;
            TextView serviceItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceItemTitle != null) {
                id = R.id.serviceDescription;
                TextView serviceDescription = ViewBindings.findChildViewById(rootView, id);
                if (serviceDescription != null) {
                    id = R.id.activeHint;
                    TextView activeHint = ViewBindings.findChildViewById(rootView, id);
                    if (activeHint != null) {
                        id = R.id.availableHint;
                        TextView availableHint = ViewBindings.findChildViewById(rootView, id);
                        if (availableHint != null) {
                            id = R.id.count;
                            TextView count = ViewBindings.findChildViewById(rootView, id);
                            if (count != null) {
                                id = R.id.enableServiceButton;
                                Button enableServiceButton = ViewBindings.findChildViewById(rootView, id);
                                if (enableServiceButton != null) {
                                    return new ViewUnderControlActiveItemBinding((LinearLayout) rootView, checkView, serviceItemTitle, serviceDescription, activeHint, availableHint, count, enableServiceButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
