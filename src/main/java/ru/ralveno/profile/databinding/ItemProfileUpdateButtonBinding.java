/*
 * Binds item_profile_update_button, whose root view is itself the ButtonView. bind looks up no
 * children and only casts the root, so the inflated tree needs no child ids.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class ItemProfileUpdateButtonBinding implements ViewBinding {
    /**
     * button and rootView refer to the same ButtonView object.
     */
    public final ButtonView button;
    private final ButtonView rootView;

    private ItemProfileUpdateButtonBinding(ButtonView rootView, ButtonView button) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ItemProfileUpdateButtonBinding bind(View view) {
        // A null view throws NullPointerException with the message rootView. A non-null view that
        // is not a ButtonView throws ClassCastException at the cast.
        if (view != null) {
            ButtonView buttonView = (ButtonView) view;
            return new ItemProfileUpdateButtonBinding(buttonView, buttonView);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * With attachToParent true, viewGroup must be non-null.
     */
    public static ItemProfileUpdateButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_profile_update_button, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public ButtonView getRoot() {
        return this.rootView;
    }
}
