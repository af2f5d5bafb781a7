/*
 * Binds a layout whose root view is itself its only TextView, so both exposed fields point at that
 * one view. inflate builds the view and hands it to bind. bind rejects a null root with a
 * NullPointerException whose message is "rootView", then casts the root to TextView.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ItemTimelineListGroupHeaderBinding implements ViewBinding {
    private final TextView text;
    public final TextView title;

    /**
     * Stores the first argument in text, which getRoot returns, and the second in title. bind
     * passes the same view for both.
     */
    private ItemTimelineListGroupHeaderBinding(TextView rootView, TextView text) {
        this.text = rootView;
        this.title = text;
    }

    public static ItemTimelineListGroupHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        return new ItemTimelineListGroupHeaderBinding(textView, textView);
    }

    public static ItemTimelineListGroupHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559496, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public TextView getRoot() {
        return this.text;
    }
}
