package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.personalservices.R;

/**
 * Binding for dialog_advanced_cashback.xml, with only the views its callers read.
 */
public final class DialogAdvancedCashbackBinding implements ViewBinding {
    public final ImageView imgClose;
    public final TextView textViewSecond;
    public final TextView textDescription;
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;

    private DialogAdvancedCashbackBinding(LinearLayout rootView, ImageView imgClose, TextView textViewSecond, TextView textDescription, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.textViewSecond = textViewSecond;
        this.textDescription = textDescription;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogAdvancedCashbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_advanced_cashback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAdvancedCashbackBinding bind(View rootView) {
        int id;
        id = R.id.imgClose;
        ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
        if (imgClose != null) {
            id = R.id.textViewSecond;
            TextView textViewSecond = ViewBindings.findChildViewById(rootView, id);
            if (textViewSecond != null) {
                id = R.id.textDescription;
                TextView textDescription = ViewBindings.findChildViewById(rootView, id);
                if (textDescription != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new DialogAdvancedCashbackBinding((LinearLayout) rootView, imgClose, textViewSecond, textDescription, recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
