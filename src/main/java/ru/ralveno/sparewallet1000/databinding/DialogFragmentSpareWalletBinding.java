package ru.ralveno.sparewallet1000.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.sparewallet1000.R;

/**
 * Binding for dialog_fragment_spare_wallet.xml, with only the views its callers read.
 */
public final class DialogFragmentSpareWalletBinding implements ViewBinding {
    public final ImageView closeDialog;
    public final ImageView stateIcon;
    public final TextView dialogTitle;
    public final LinearLayout descr;
    public final TextView dialogDescription;
    public final LinearLayout buttonContainer;
    public final Button continueButton;
    private final LinearLayout rootView;

    private DialogFragmentSpareWalletBinding(LinearLayout rootView, ImageView closeDialog, ImageView stateIcon, TextView dialogTitle, LinearLayout descr, TextView dialogDescription, LinearLayout buttonContainer, Button continueButton) {
        this.rootView = rootView;
        this.closeDialog = closeDialog;
        this.stateIcon = stateIcon;
        this.dialogTitle = dialogTitle;
        this.descr = descr;
        this.dialogDescription = dialogDescription;
        this.buttonContainer = buttonContainer;
        this.continueButton = continueButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogFragmentSpareWalletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_spare_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFragmentSpareWalletBinding bind(View rootView) {
        int id;
        id = R.id.closeDialog;
        ImageView closeDialog = ViewBindings.findChildViewById(rootView, id);
        if (closeDialog != null) {
            id = R.id.stateIcon;
            ImageView stateIcon = ViewBindings.findChildViewById(rootView, id);
            if (stateIcon != null) {
                id = R.id.dialogTitle;
                TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
                if (dialogTitle != null) {
                    id = R.id.descr;
                    LinearLayout descr = ViewBindings.findChildViewById(rootView, id);
                    if (descr != null) {
                        id = R.id.dialogDescription;
                        TextView dialogDescription = ViewBindings.findChildViewById(rootView, id);
                        if (dialogDescription != null) {
                            id = R.id.buttonContainer;
                            LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
                            if (buttonContainer != null) {
                                id = R.id.continueButton;
                                Button continueButton = ViewBindings.findChildViewById(rootView, id);
                                if (continueButton != null) {
                                    return new DialogFragmentSpareWalletBinding((LinearLayout) rootView, closeDialog, stateIcon, dialogTitle, descr, dialogDescription, buttonContainer, continueButton);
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
