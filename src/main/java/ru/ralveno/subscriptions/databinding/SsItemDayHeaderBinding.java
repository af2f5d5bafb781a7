package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for ss_item_day_header.xml, with only the views its callers read.
 */
public final class SsItemDayHeaderBinding implements ViewBinding {
    public final TextView textDayTitle;
    private final FrameLayout rootView;

    private SsItemDayHeaderBinding(FrameLayout rootView, TextView textDayTitle) {
        this.rootView = rootView;
        this.textDayTitle = textDayTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static SsItemDayHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_item_day_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsItemDayHeaderBinding bind(View rootView) {
        int id;
        id = R.id.textDayTitle;
        TextView textDayTitle = ViewBindings.findChildViewById(rootView, id);
        if (textDayTitle != null) {
            return new SsItemDayHeaderBinding((FrameLayout) rootView, textDayTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
