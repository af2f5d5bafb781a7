package ru.ralveno.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.auth.R;

/**
 * Binding for widget_protection_code_indicator.xml, with only the views its callers read.
 */
public final class WidgetProtectionCodeIndicatorBinding implements ViewBinding {
    public final ImageView dot1;
    public final ImageView dot2;
    public final ImageView dot3;
    public final ImageView dot4;
    public final ImageView dot5;
    public final TextView pinCodeError;
    private final LinearLayout rootView;

    private WidgetProtectionCodeIndicatorBinding(LinearLayout rootView, ImageView dot1, ImageView dot2, ImageView dot3, ImageView dot4, ImageView dot5, TextView pinCodeError) {
        this.rootView = rootView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.pinCodeError = pinCodeError;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static WidgetProtectionCodeIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_protection_code_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetProtectionCodeIndicatorBinding bind(View rootView) {
        int id;
        id = R.id.dot1;
        ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
        if (dot1 != null) {
            id = R.id.dot2;
            ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 != null) {
                id = R.id.dot3;
                ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
                if (dot3 != null) {
                    id = R.id.dot4;
                    ImageView dot4 = ViewBindings.findChildViewById(rootView, id);
                    if (dot4 != null) {
                        id = R.id.dot5;
                        ImageView dot5 = ViewBindings.findChildViewById(rootView, id);
                        if (dot5 != null) {
                            id = R.id.pinCodeError;
                            TextView pinCodeError = ViewBindings.findChildViewById(rootView, id);
                            if (pinCodeError != null) {
                                return new WidgetProtectionCodeIndicatorBinding((LinearLayout) rootView, dot1, dot2, dot3, dot4, dot5, pinCodeError);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
