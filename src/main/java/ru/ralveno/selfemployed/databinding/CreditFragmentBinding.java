/*
 * Binds the credit_fragment layout: inflate builds the view tree, and bind resolves seven required
 * descendants by ID, casts the root to ConstraintLayout and stores everything in final fields. The
 * root is exposed twice, through getRoot and through the container field. Any missing child makes
 * bind throw NullPointerException naming that ID, so no partial binding is returned.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import ru.ralveno.selfemployed.R;

public final class CreditFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Filled from R.id.overlayView and typed as a plain View, so any widget class under that ID is
     * accepted.
     */
    public final View clickVid;

    public final Button actionButton;

    /**
     * Filled from R.id.titleText, not from an ID matching the field name.
     */
    public final TextView inputField;

    public final LinearLayout inputLayout;

    /**
     * Same object as rootView; bind does not look it up by ID but casts it from the root.
     */
    public final ConstraintLayout container;

    public final ImageView clearImage;

    public final TextInputEditText amountInput;

    public final EditText valueText;

    private CreditFragmentBinding(ConstraintLayout rootView, View clickVid, Button actionButton, TextView inputField,
            LinearLayout inputLayout, ConstraintLayout container, ImageView clearImage, TextInputEditText amountInput,
            EditText valueText) {
        this.rootView = rootView;
        this.clickVid = clickVid;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.container = container;
        this.clearImage = clearImage;
        this.amountInput = amountInput;
        this.valueText = valueText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id tracks the lookup in progress, so the exception names the first missing child in this
     * order: clickVid, actionButton, inputField, inputLayout, clearImage, amountInput,
     * valueText.
     */
    public static CreditFragmentBinding bind(View view) {
        int id = R.id.overlayView;
        View clickVid = ViewBindings.findChildViewById(view, id);
        if (clickVid != null) {
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                id = R.id.titleText;
                TextView inputField = ViewBindings.findChildViewById(view, id);
                if (inputField != null) {
                    id = R.id.inputLayout;
                    LinearLayout inputLayout = ViewBindings.findChildViewById(view, id);
                    if (inputLayout != null) {
                        // The cast runs after inputLayout is found but before clearImage,
                        // amountInput and valueText. A root of the wrong type therefore throws
                        // ClassCastException even if one of those later children is also missing.
                        ConstraintLayout container = (ConstraintLayout) view;
                        id = R.id.clearImage;
                        ImageView clearImage = ViewBindings.findChildViewById(view, id);
                        if (clearImage != null) {
                            id = R.id.amountInput;
                            // A view under R.id.amountInput that is not a TextInputEditText fails
                            // with ClassCastException at this assignment, because the generic
                            // result is cast to the declared type.
                            TextInputEditText amountInput = ViewBindings.findChildViewById(view, id);
                            if (amountInput != null) {
                                id = R.id.valueText;
                                EditText valueText = ViewBindings.findChildViewById(view, id);
                                if (valueText != null) {
                                    // container fills both the rootView and container parameters,
                                    // which keeps getRoot and the container field pointing at one
                                    // view.
                                    CreditFragmentBinding binding = new CreditFragmentBinding(container, clickVid,
                                            actionButton, inputField, inputLayout, container, clearImage, amountInput,
                                            valueText);
                                    return binding;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CreditFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent without attaching so parent supplies layout parameters. addView
        // runs only when attachToParent is true, which then requires a non-null parent.
        View inflated = inflater.inflate(R.layout.credit_fragment, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }
        return bind(inflated);
    }
}
