/*
 * Binds the fragment_send_docs_to_email layout: an email input field and a send button under a
 * RelativeLayout root. inflate builds the tree and bind resolves the two children in order. bind
 * either returns a binding with both fields set or throws a NullPointerException naming the first
 * missing id.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.StyledDarkEditText;

public final class FragmentSendDocsToEmailBinding implements ViewBinding {
    @NonNull
    public final StyledDarkEditText emailInput;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button sendButton;

    private FragmentSendDocsToEmailBinding(@NonNull RelativeLayout rootView, @NonNull StyledDarkEditText emailInput,
                                           @NonNull Button sendButton) {
        this.rootView = rootView;
        this.emailInput = emailInput;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentSendDocsToEmailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The input is typed as StyledDarkEditText, so the cast at this assignment fails with
            // a ClassCastException if the view under this id is of another class.
            id = R.id.email_input;
            StyledDarkEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput != null) {
                id = R.id.send_button;
                Button sendButton = ViewBindings.findChildViewById(rootView, id);
                if (sendButton != null) {
                    // Reached only when both lookups succeeded; the root must be a RelativeLayout.
                    return new FragmentSendDocsToEmailBinding((RelativeLayout) rootView, emailInput, sendButton);
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @NonNull
    public static FragmentSendDocsToEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so inflate returns the layout's own root for bind to
        // cast.
        View root = inflater.inflate(R.layout.fragment_send_docs_to_email, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
