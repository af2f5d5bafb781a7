package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

/**
 * Binding for item_profile_version: a label and a value text view inside a LinearLayout root.
 */
public final class ItemProfileVersionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView versionLabel;

    public final TextView versionValue;

    private ItemProfileVersionBinding(LinearLayout rootView, TextView versionLabel, TextView versionValue) {
        this.rootView = rootView;
        this.versionLabel = versionLabel;
        this.versionValue = versionValue;
    }

    /**
     * version_label is checked before version_value, and id is reassigned only after a success. The
     * message therefore names whichever view is missing first, and names version_label when both
     * are absent.
     */
    public static ItemProfileVersionBinding bind(View view) {
        int id = R.ViewIds.version_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.ViewIds.version_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new ItemProfileVersionBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Attaches to viewGroup only when attachToParent is true, which needs a non-null viewGroup.
     */
    public static ItemProfileVersionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.item_profile_version, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
