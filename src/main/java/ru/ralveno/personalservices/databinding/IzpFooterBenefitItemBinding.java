/*
 * Wraps a layout whose root is itself a TextView, so there are no children to look up. bind only
 * null-checks and casts the view, and inflate inflates the layout and passes it to bind.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.personalservices.R;

public final class IzpFooterBenefitItemBinding implements ViewBinding {
    private final TextView rootText;
    public final TextView textView;

    private IzpFooterBenefitItemBinding(TextView rootText, TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    public static IzpFooterBenefitItemBinding bind(View view) {
        // Null is rejected before the cast, with a NullPointerException whose message is rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        // One TextView fills both fields, so getRoot() and textView return the same object.
        return new IzpFooterBenefitItemBinding(textView, textView);
    }

    public static IzpFooterBenefitItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.E, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return rootText;
    }
}
