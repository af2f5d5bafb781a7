/*
 * Wraps a layout whose root view is a single TextView. bind checks for null and casts, without
 * looking up any children, and inflate inflates the layout and forwards it to bind.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ru.ralveno.personalservices.R;

public final class IzpMiddleStepItemBinding implements ViewBinding {
    private final TextView rootText;
    public final TextView textView;

    private IzpMiddleStepItemBinding(TextView rootText, TextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    public static IzpMiddleStepItemBinding bind(View view) {
        // A null view fails here with the message rootView; a non-TextView root instead fails at
        // the cast below with ClassCastException.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) view;
        // Root and textView are the same TextView instance.
        return new IzpMiddleStepItemBinding(textView, textView);
    }

    public static IzpMiddleStepItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.F, parent, false);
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
