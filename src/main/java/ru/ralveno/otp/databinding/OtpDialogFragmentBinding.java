package ru.ralveno.otp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.otp.R;
import ru.ralveno.ui.widgets.textinput.TextInputView;

/**
 * Binding for otp_dialog_fragment.xml, with only the views its callers read.
 */
public final class OtpDialogFragmentBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final TextView resendText;
    public final TextView titleText;
    public final TextInputView inputView;
    public final TextView timerDescription;
    public final TextView theCodeDoesNotCome;
    public final TextView btnConfirmOtp;
    private final LinearLayout rootView;

    private OtpDialogFragmentBinding(LinearLayout rootView, Toolbar toolbar, TextView resendText, TextView titleText,
                                     TextInputView inputView, TextView timerDescription, TextView theCodeDoesNotCome,
                                     TextView btnConfirmOtp) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.resendText = resendText;
        this.titleText = titleText;
        this.inputView = inputView;
        this.timerDescription = timerDescription;
        this.theCodeDoesNotCome = theCodeDoesNotCome;
        this.btnConfirmOtp = btnConfirmOtp;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static OtpDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.otp_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OtpDialogFragmentBinding bind(View rootView) {
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.resendText;
            TextView resendText = ViewBindings.findChildViewById(rootView, id);
            if (resendText != null) {
                id = R.id.titleText;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.inputView;
                    TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
                    if (inputView != null) {
                        id = R.id.timerDescription;
                        TextView timerDescription = ViewBindings.findChildViewById(rootView, id);
                        if (timerDescription != null) {
                            id = R.id.theCodeDoesNotCome;
                            TextView theCodeDoesNotCome = ViewBindings.findChildViewById(rootView, id);
                            if (theCodeDoesNotCome != null) {
                                id = R.id.btnConfirmOtp;
                                TextView btnConfirmOtp = ViewBindings.findChildViewById(rootView, id);
                                if (btnConfirmOtp != null) {
                                    return new OtpDialogFragmentBinding((LinearLayout) rootView, toolbar, resendText,
                                            titleText, inputView, timerDescription, theCodeDoesNotCome, btnConfirmOtp);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
