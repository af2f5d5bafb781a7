package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;

/**
 * Binding for item_self_employed_service.xml, with only the views its callers read.
 */
public final class ItemSelfEmployedServiceBinding implements ViewBinding {
    public final TextView title;
    public final TextView text;
    private final LinearLayout rootView;

    private ItemSelfEmployedServiceBinding(LinearLayout rootView, TextView title, TextView text) {
        this.rootView = rootView;
        this.title = title;
        this.text = text;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemSelfEmployedServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_self_employed_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSelfEmployedServiceBinding bind(View rootView) {
        int id;
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text != null) {
                return new ItemSelfEmployedServiceBinding((LinearLayout) rootView, title, text);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
