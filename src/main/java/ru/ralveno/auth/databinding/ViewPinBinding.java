package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;
import ru.ralveno.ui.auth.chat.widgets.ProtectionCodeIndicator;

/**
 * Binding for view_pin.xml, with only the views its callers read.
 */
public final class ViewPinBinding implements ViewBinding {
    public final EditText viewEditText;
    public final ProtectionCodeIndicator viewPinIndicator;
    public final ProtectionCodeIndicator viewPinIndicatorConfirm;
    private final LinearLayout rootView;

    private ViewPinBinding(LinearLayout rootView, EditText viewEditText, ProtectionCodeIndicator viewPinIndicator, ProtectionCodeIndicator viewPinIndicatorConfirm) {
        this.rootView = rootView;
        this.viewEditText = viewEditText;
        this.viewPinIndicator = viewPinIndicator;
        this.viewPinIndicatorConfirm = viewPinIndicatorConfirm;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ViewPinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewPinBinding bind(View rootView) {
        int id;
        id = R.id.viewEditText;
        EditText viewEditText = ViewBindings.findChildViewById(rootView, id);
        if (viewEditText != null) {
            id = R.id.viewPinIndicator;
            ProtectionCodeIndicator viewPinIndicator = ViewBindings.findChildViewById(rootView, id);
            if (viewPinIndicator != null) {
                id = R.id.viewPinIndicatorConfirm;
                ProtectionCodeIndicator viewPinIndicatorConfirm = ViewBindings.findChildViewById(rootView, id);
                if (viewPinIndicatorConfirm != null) {
                    return new ViewPinBinding((LinearLayout) rootView, viewEditText, viewPinIndicator, viewPinIndicatorConfirm);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
