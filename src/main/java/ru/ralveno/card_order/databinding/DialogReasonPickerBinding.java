package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.card_order.R;

/**
 * Binding for dialog_reason_picker.xml, with only the views its callers read.
 */
public final class DialogReasonPickerBinding implements ViewBinding {
    public final ImageView closeButton;
    public final TextView titleTextView;
    public final RecyclerView reasonsRecyclerView;
    public final Button buttonChooseReason;
    private final LinearLayout rootView;

    private DialogReasonPickerBinding(LinearLayout rootView, ImageView closeButton, TextView titleTextView, RecyclerView reasonsRecyclerView, Button buttonChooseReason) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
        this.reasonsRecyclerView = reasonsRecyclerView;
        this.buttonChooseReason = buttonChooseReason;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogReasonPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_reason_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogReasonPickerBinding bind(View rootView) {
        int id;
        id = R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.reasonsRecyclerView;
                RecyclerView reasonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
                if (reasonsRecyclerView != null) {
                    id = R.id.buttonChooseReason;
                    Button buttonChooseReason = ViewBindings.findChildViewById(rootView, id);
                    if (buttonChooseReason != null) {
                        return new DialogReasonPickerBinding((LinearLayout) rootView, closeButton, titleTextView, reasonsRecyclerView, buttonChooseReason);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
