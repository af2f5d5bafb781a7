/*
 * Binds the dialog_edit_or_delit_bottom_sheet layout: a ConstraintLayout root with an icon image
 * and three text views. inflate builds the tree and calls bind. bind locates the four children in
 * sequence and returns a binding only when all exist. Otherwise it throws NullPointerException
 * naming the first absent id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogEditOrDelitBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private DialogEditOrDelitBottomSheetBinding(ConstraintLayout rootView, ImageView iconImage,
            TextView firstText, TextView secondText, TextView thirdText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The first child that is not found ends the chain, and id still holds that child's id for the
     * message. For example, if second_option_text is absent, last_text is never searched and the
     * message names second_option_text.
     */
    public static DialogEditOrDelitBottomSheetBinding bind(View view) {
        int id;
        id = R.ViewIds.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.ViewIds.first_option_text;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.ViewIds.second_option_text;
                TextView secondText = ViewBindings.findChildViewById(view, id);
                if (secondText != null) {
                    // thirdText is taken from the view whose id is last_text.
                    id = R.ViewIds.last_text;
                    TextView thirdText = ViewBindings.findChildViewById(view, id);
                    if (thirdText != null) {
                        // The root is cast to ConstraintLayout; a differently typed root fails
                        // with ClassCastException.
                        return new DialogEditOrDelitBottomSheetBinding((ConstraintLayout) view, iconImage, firstText, secondText, thirdText);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogEditOrDelitBottomSheetBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root; the optional attach below
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_edit_or_delit_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
