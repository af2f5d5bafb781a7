/*
 * Holds typed references to the views of the dialog_custom_bottom_sheet layout: two buttons and
 * two text views under a ConstraintLayout root. inflate builds the view tree and passes its root
 * to bind. bind looks up each required child by id and builds the binding only when all four are
 * found; otherwise it throws, naming the missing id. Callers then reach the views through the
 * public fields and getRoot.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogCustomBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final TextView firstTextView;

    public final TextView secondTextView;

    private DialogCustomBottomSheetBinding(ConstraintLayout rootView, Button firstButton,
            Button secondButton, TextView firstTextView, TextView secondTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Children are resolved in a fixed order, and id always holds the id of the lookup that ran
     * last. When a nested check fails, the exception therefore names exactly that missing view.
     * The root is cast to ConstraintLayout, so a view of another type fails with
     * ClassCastException.
     */
    public static DialogCustomBottomSheetBinding bind(View view) {
        int id;
        id = R.ViewIds.first_button;
        Button firstButton = ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = R.ViewIds.second_button;
            Button secondButton = ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = R.ViewIds.first_text_view;
                TextView firstTextView = ViewBindings.findChildViewById(view, id);
                if (firstTextView != null) {
                    // The field secondTextView is filled from the view whose id is title_view.
                    id = R.ViewIds.title_view;
                    TextView secondTextView = ViewBindings.findChildViewById(view, id);
                    if (secondTextView != null) {
                        return new DialogCustomBottomSheetBinding((ConstraintLayout) view, firstButton, secondButton, firstTextView, secondTextView);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogCustomBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new layout root rather than
        // the parent, while a non-null parent still supplies layout params. Attaching is done
        // separately below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_custom_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
