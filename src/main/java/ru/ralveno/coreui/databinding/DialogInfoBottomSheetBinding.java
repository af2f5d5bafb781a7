/*
 * Binds the dialog_info_bottom_sheet layout: a RelativeLayout root with a title, an icon, a
 * CardView and three further text views. Two entry points exist. inflate uses no parent, while
 * inflateWithParent takes an optional parent and attach flag; both end in bind. bind checks the
 * six children in order and builds the binding only when all are present, otherwise it throws
 * naming the missing id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogInfoBottomSheetBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView titleText;

    public final ImageView iconImage;

    public final CardView cardView;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    private DialogInfoBottomSheetBinding(RelativeLayout rootView, TextView titleText,
            ImageView iconImage, CardView cardView, TextView firstText, TextView secondText,
            TextView thirdText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.cardView = cardView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The chain stops at the first lookup that returns null, and id then still holds that lookup's
     * id. For example, if card_view is missing, the info text lookups never run and the message
     * names card_view.
     */
    public static DialogInfoBottomSheetBinding bind(View view) {
        int id;
        id = R.ViewIds.info_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            // iconImage is bound from the id first_image.
            id = R.ViewIds.first_image;
            ImageView iconImage = ViewBindings.findChildViewById(view, id);
            if (iconImage != null) {
                id = R.ViewIds.card_view;
                CardView cardView = ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = R.ViewIds.info_first_text;
                    TextView firstText = ViewBindings.findChildViewById(view, id);
                    if (firstText != null) {
                        id = R.ViewIds.info_second_text;
                        TextView secondText = ViewBindings.findChildViewById(view, id);
                        if (secondText != null) {
                            id = R.ViewIds.info_third_text;
                            TextView thirdText = ViewBindings.findChildViewById(view, id);
                            if (thirdText != null) {
                                // Casting the root to RelativeLayout throws ClassCastException if
                                // the layout uses another root type.
                                return new DialogInfoBottomSheetBinding((RelativeLayout) view, titleText, iconImage, cardView, firstText, secondText, thirdText);
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and no attach. With no parent, the inflater generates no LayoutParams
     * for the root, so its layout_ attributes take effect only once it is added to a container
     * that supplies params.
     */
    public static DialogInfoBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    public static DialogInfoBottomSheetBinding inflateWithParent(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than the parent, and a
        // non-null parent still supplies its layout params. Attaching happens below only when
        // requested and requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
