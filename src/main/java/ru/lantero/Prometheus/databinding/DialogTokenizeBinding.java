package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

/**
 * Binding for dialog_tokenize.xml (the card tokenization dialog), with only the views its callers
 * read.
 */
public final class DialogTokenizeBinding implements ViewBinding {
    public final Button btnClose;
    public final Button btnConnect;
    public final TextView messageText;
    public final TextView titleText;
    private final LinearLayout rootView;

    private DialogTokenizeBinding(LinearLayout rootView, Button btnClose, Button btnConnect,
            TextView messageText, TextView titleText) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnConnect = btnConnect;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogTokenizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_tokenize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTokenizeBinding bind(View rootView) {
        int id;
        id = R.id.btnClose;
        Button btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            id = R.id.btnConnect;
            Button btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect != null) {
                id = R.id.messageText;
                TextView messageText = ViewBindings.findChildViewById(rootView, id);
                if (messageText != null) {
                    id = R.id.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new DialogTokenizeBinding((LinearLayout) rootView, btnClose, btnConnect,
                                messageText, titleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
