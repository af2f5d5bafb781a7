package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;
import ru.ralveno.payments.R;

/**
 * Binding for R.layout.fragment_otp, the one-time code screen: code field, countdown and buttons.
 */
public final class FragmentOtpBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final View codeContainer;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView timerText;
    @NonNull
    public final CircleProgressView progressView;
    @NonNull
    public final View buttonContainer;
    @NonNull
    public final View buttonSendConfirmationCodeAgain;

    private FragmentOtpBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull View codeContainer,
            @NonNull EditText codeInput, @NonNull TextView timerText, @NonNull CircleProgressView progressView,
            @NonNull View buttonContainer, @NonNull View buttonSendConfirmationCodeAgain) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.codeContainer = codeContainer;
        this.codeInput = codeInput;
        this.timerText = timerText;
        this.progressView = progressView;
        this.buttonContainer = buttonContainer;
        this.buttonSendConfirmationCodeAgain = buttonSendConfirmationCodeAgain;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** With attachToParent true, parent must be non-null. */
    @NonNull
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view that is missing. */
    @NonNull
    public static FragmentOtpBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.code_container;
            View codeContainer = ViewBindings.findChildViewById(rootView, id);
            if (codeContainer == null) break missingId;
            id = R.id.code_input;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) break missingId;
            id = R.id.timer_text;
            TextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) break missingId;
            id = R.id.progress_view;
            CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) break missingId;
            id = R.id.button_container;
            View buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer == null) break missingId;
            id = R.id.button_send_confirmation_code_again;
            View buttonSendConfirmationCodeAgain = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendConfirmationCodeAgain == null) break missingId;
            return new FragmentOtpBinding(rootView, backButton, codeContainer, codeInput, timerText, progressView,
                    buttonContainer, buttonSendConfirmationCodeAgain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
