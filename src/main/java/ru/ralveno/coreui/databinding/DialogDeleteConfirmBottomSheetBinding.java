/*
 * Provides typed fields for the dialog_delete_confirm_bottom_sheet layout. Under its
 * ConstraintLayout root sit two MaterialCardViews, an icon image and four text views. inflate
 * creates the views and passes the root to bind. bind requires all seven children and constructs
 * the binding only after every lookup succeeds. If a child is missing, it throws
 * NullPointerException carrying the id that failed.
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

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.coreui.R;

public final class DialogDeleteConfirmBottomSheetBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialCardView firstCard;

    public final TextView firstText;

    public final ImageView iconImage;

    public final MaterialCardView secondCard;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    private DialogDeleteConfirmBottomSheetBinding(ConstraintLayout rootView,
            MaterialCardView firstCard, TextView firstText, ImageView iconImage,
            MaterialCardView secondCard, TextView secondText, TextView thirdText,
            TextView fourthText) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.secondCard = secondCard;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Seven lookups run strictly in order, each nested in the success of the one before. id is
     * overwritten just before each search, so after a failure it still holds the missing child's
     * id. Resources.getResourceName turns that id into the full package:type/entry name for the
     * message.
     */
    public static DialogDeleteConfirmBottomSheetBinding bind(View view) {
        int id;
        id = R.ViewIds.first_card;
        MaterialCardView firstCard = ViewBindings.findChildViewById(view, id);
        if (firstCard != null) {
            id = R.ViewIds.first_card_text;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText != null) {
                id = R.ViewIds.icon_image;
                ImageView iconImage = ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.ViewIds.second_card;
                    MaterialCardView secondCard = ViewBindings.findChildViewById(view, id);
                    if (secondCard != null) {
                        id = R.ViewIds.second_card_text;
                        TextView secondText = ViewBindings.findChildViewById(view, id);
                        if (secondText != null) {
                            id = R.ViewIds.third_text;
                            TextView thirdText = ViewBindings.findChildViewById(view, id);
                            if (thirdText != null) {
                                // fourthText is bound from the id last_text.
                                id = R.ViewIds.last_text;
                                TextView fourthText = ViewBindings.findChildViewById(view, id);
                                if (fourthText != null) {
                                    // Casting the root to ConstraintLayout throws
                                    // ClassCastException if the layout root has another type.
                                    return new DialogDeleteConfirmBottomSheetBinding((ConstraintLayout) view, firstCard, firstText, iconImage, secondCard, secondText, thirdText, fourthText);
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogDeleteConfirmBottomSheetBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching and makes it return the inflated root.
        // The manual addView below then performs the attach, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_delete_confirm_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
