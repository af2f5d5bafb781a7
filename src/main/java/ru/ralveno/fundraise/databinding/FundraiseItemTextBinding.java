package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for fundraise_item_text.xml, with only the views its callers read.
 */
public final class FundraiseItemTextBinding implements ViewBinding {
    public final TextView textValue;
    private final FrameLayout rootView;

    private FundraiseItemTextBinding(FrameLayout rootView, TextView textValue) {
        this.rootView = rootView;
        this.textValue = textValue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FundraiseItemTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fundraise_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundraiseItemTextBinding bind(View rootView) {
        int id;
        id = R.id.textValue;
        TextView textValue = ViewBindings.findChildViewById(rootView, id);
        if (textValue != null) {
            return new FundraiseItemTextBinding((FrameLayout) rootView, textValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
