package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;

/**
 * Binding for fragment_about_types.xml, with only the views its callers read.
 */
public final class FragmentAboutTypesBinding implements ViewBinding {
    public final ImageView buttonClose;
    private final LinearLayout rootView;

    private FragmentAboutTypesBinding(LinearLayout rootView, ImageView buttonClose) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentAboutTypesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_about_types, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAboutTypesBinding bind(View rootView) {
        int id;
        id = R.id.buttonClose;
        ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
        if (buttonClose != null) {
            return new FragmentAboutTypesBinding((LinearLayout) rootView, buttonClose);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
