package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.payments.R;

/**
 * Binding for fragment_quick_pay_subscribe.xml, with only the views its callers read.
 */
public final class FragmentQuickPaySubscribeBinding implements ViewBinding {
    public final Button buttonContinue;
    private final LinearLayout rootView;

    private FragmentQuickPaySubscribeBinding(LinearLayout rootView, Button buttonContinue) {
        this.rootView = rootView;
        this.buttonContinue = buttonContinue;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentQuickPaySubscribeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quick_pay_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentQuickPaySubscribeBinding bind(View rootView) {
        int id;
        id = R.id.buttonContinue;
        Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
        if (buttonContinue != null) {
            return new FragmentQuickPaySubscribeBinding((LinearLayout) rootView, buttonContinue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
