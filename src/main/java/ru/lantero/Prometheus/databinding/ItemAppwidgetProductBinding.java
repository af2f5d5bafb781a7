package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for item_appwidget_product.xml, with only the views its callers read.
 */
public final class ItemAppwidgetProductBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final ImageView productIn;
    public final TextView titleText;
    public final CheckBox checkBox;
    private final FrameLayout rootView;

    private ItemAppwidgetProductBinding(FrameLayout rootView, ConstraintLayout container, ImageView productIn, TextView titleText, CheckBox checkBox) {
        this.rootView = rootView;
        this.container = container;
        this.productIn = productIn;
        this.titleText = titleText;
        this.checkBox = checkBox;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemAppwidgetProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_appwidget_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAppwidgetProductBinding bind(View rootView) {
        int id;
        id = R.id.container;
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.productIn;
            ImageView productIn = ViewBindings.findChildViewById(rootView, id);
            if (productIn != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.checkBox;
                    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                    if (checkBox != null) {
                        return new ItemAppwidgetProductBinding((FrameLayout) rootView, container, productIn, titleText, checkBox);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
