package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;
import ru.ralveno.ui.widgets.toolbar.ToolbarProgress;

/**
 * Binding for fragment_card_type.xml, with only the views its callers read.
 */
public final class FragmentCardTypeBinding implements ViewBinding {
    public final ToolbarProgress toolbar;
    public final RadioGroup radioGroup;
    public final RadioButton secondControl;
    public final TextView moreAboutTypesButton;
    public final TextView helperTextTextView;
    public final Button button;
    private final LinearLayout rootView;

    private FragmentCardTypeBinding(LinearLayout rootView, ToolbarProgress toolbar, RadioGroup radioGroup, RadioButton secondControl, TextView moreAboutTypesButton, TextView helperTextTextView, Button button) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.radioGroup = radioGroup;
        this.secondControl = secondControl;
        this.moreAboutTypesButton = moreAboutTypesButton;
        this.helperTextTextView = helperTextTextView;
        this.button = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentCardTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCardTypeBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        ToolbarProgress toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.radioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup != null) {
                id = R.id.secondControl;
                RadioButton secondControl = ViewBindings.findChildViewById(rootView, id);
                if (secondControl != null) {
                    id = R.id.moreAboutTypesButton;
                    TextView moreAboutTypesButton = ViewBindings.findChildViewById(rootView, id);
                    if (moreAboutTypesButton != null) {
                        id = R.id.helperTextTextView;
                        TextView helperTextTextView = ViewBindings.findChildViewById(rootView, id);
                        if (helperTextTextView != null) {
                            id = R.id.button;
                            Button button = ViewBindings.findChildViewById(rootView, id);
                            if (button != null) {
                                return new FragmentCardTypeBinding((LinearLayout) rootView, toolbar, radioGroup, secondControl, moreAboutTypesButton, helperTextTextView, button);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
