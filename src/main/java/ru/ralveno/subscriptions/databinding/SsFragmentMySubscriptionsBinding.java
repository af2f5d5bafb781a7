package ru.ralveno.subscriptions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for ss_fragment_my_subscriptions.xml, with only the views its callers read.
 */
public final class SsFragmentMySubscriptionsBinding implements ViewBinding {
    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    private final LinearLayout rootView;

    private SsFragmentMySubscriptionsBinding(LinearLayout rootView, RecyclerView recyclerFirst, RecyclerView recyclerSecond) {
        this.rootView = rootView;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SsFragmentMySubscriptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ss_fragment_my_subscriptions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SsFragmentMySubscriptionsBinding bind(View rootView) {
        int id;
        id = R.id.recyclerFirst;
        RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
        if (recyclerFirst != null) {
            id = R.id.recyclerSecond;
            RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSecond != null) {
                return new SsFragmentMySubscriptionsBinding((LinearLayout) rootView, recyclerFirst, recyclerSecond);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
