package ru.ralveno.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.tickets.R;

/**
 * Binding for item_detail_ticket_action.xml, with only the views its callers read.
 */
public final class ItemDetailTicketActionBinding implements ViewBinding {
    public final TextView label;
    public final ImageView endIcon;
    private final LinearLayout rootView;

    private ItemDetailTicketActionBinding(LinearLayout rootView, TextView label, ImageView endIcon) {
        this.rootView = rootView;
        this.label = label;
        this.endIcon = endIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemDetailTicketActionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_detail_ticket_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailTicketActionBinding bind(View rootView) {
        int id;
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
            id = R.id.endIcon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon != null) {
                return new ItemDetailTicketActionBinding((LinearLayout) rootView, label, endIcon);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
