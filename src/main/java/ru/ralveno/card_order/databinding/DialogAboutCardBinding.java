package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;

/**
 * Binding for dialog_about_card.xml, with only the views its callers read.
 */
public final class DialogAboutCardBinding implements ViewBinding {
    public final ImageView closeButton;
    public final TextView titleTextView;
    public final TextView descriptionTextView;
    public final RecyclerView benefitsRecyclerView;
    public final TextView footerInfoTextView;
    private final LinearLayout rootView;

    private DialogAboutCardBinding(LinearLayout rootView, ImageView closeButton, TextView titleTextView, TextView descriptionTextView, RecyclerView benefitsRecyclerView, TextView footerInfoTextView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
        this.benefitsRecyclerView = benefitsRecyclerView;
        this.footerInfoTextView = footerInfoTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogAboutCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_about_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAboutCardBinding bind(View rootView) {
        int id;
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.descriptionTextView;
                TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
                if (descriptionTextView != null) {
                    id = R.id.benefitsRecyclerView;
                    RecyclerView benefitsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (benefitsRecyclerView != null) {
                        id = R.id.footerInfoTextView;
                        TextView footerInfoTextView = ViewBindings.findChildViewById(rootView, id);
                        if (footerInfoTextView != null) {
                            return new DialogAboutCardBinding((LinearLayout) rootView, closeButton, titleTextView, descriptionTextView, benefitsRecyclerView, footerInfoTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
