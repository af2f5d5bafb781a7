/*
 * Binds the item_profile_header layout, whose root is itself a TextView, so no child lookup is
 * made. The root serves both as rootView and as titleText.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.profile.R;

public final class ItemProfileHeaderBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView titleText;

    private ItemProfileHeaderBinding(TextView rootView, TextView titleText) {
        this.rootView = rootView;
        this.titleText = titleText;
    }

    public static ItemProfileHeaderBinding bind(View view) {
        // A null view is rejected with a NullPointerException whose message is the word rootView.
        // A non-TextView root throws a ClassCastException at the cast.
        if (view != null) {
            TextView textView = (TextView) view;
            return new ItemProfileHeaderBinding(textView, textView);
        }
        // Unlike the other bindings, no resource name is looked up here, since there is no child
        // id to report.
        throw new NullPointerException("rootView");
    }

    public static ItemProfileHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflated root is passed to bind, which wraps it directly as the TextView.
        View root = layoutInflater.inflate(R.layout.item_profile_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
