package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for view_two_buttons.xml, with only the views its callers read.
 */
public final class ViewTwoButtonsBinding implements ViewBinding {
    public final Button button;
    public final ImageButton imageButton;
    private final LinearLayout rootView;

    private ViewTwoButtonsBinding(LinearLayout rootView, Button button, ImageButton imageButton) {
        this.rootView = rootView;
        this.button = button;
        this.imageButton = imageButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewTwoButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_two_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewTwoButtonsBinding bind(View rootView) {
        int id;
        id = R.id.button;
        Button button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.imageButton;
            ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
            if (imageButton != null) {
                return new ViewTwoButtonsBinding((LinearLayout) rootView, button, imageButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
