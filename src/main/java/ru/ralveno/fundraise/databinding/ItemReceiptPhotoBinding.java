package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.fundraise.R;

/**
 * Binding for item_receipt_photo.xml, with only the views its callers read.
 */
public final class ItemReceiptPhotoBinding implements ViewBinding {
    public final ImageView imgIcon;
    public final TextView textFileName;
    public final TextView textDescription;
    public final ProgressBar progressState;
    public final ImageView imgReload;
    public final ImageView imgArrow;
    private final LinearLayout rootView;

    private ItemReceiptPhotoBinding(LinearLayout rootView, ImageView imgIcon, TextView textFileName, TextView textDescription, ProgressBar progressState, ImageView imgReload, ImageView imgArrow) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.textFileName = textFileName;
        this.textDescription = textDescription;
        this.progressState = progressState;
        this.imgReload = imgReload;
        this.imgArrow = imgArrow;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemReceiptPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_receipt_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemReceiptPhotoBinding bind(View rootView) {
        int id;
        id = R.id.imgIcon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            id = R.id.textFileName;
            TextView textFileName = ViewBindings.findChildViewById(rootView, id);
            if (textFileName != null) {
                id = R.id.textDescription;
                TextView textDescription = ViewBindings.findChildViewById(rootView, id);
                if (textDescription != null) {
                    id = R.id.progressState;
                    ProgressBar progressState = ViewBindings.findChildViewById(rootView, id);
                    if (progressState != null) {
                        id = R.id.imgReload;
                        ImageView imgReload = ViewBindings.findChildViewById(rootView, id);
                        if (imgReload != null) {
                            id = R.id.imgArrow;
                            ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
                            if (imgArrow != null) {
                                return new ItemReceiptPhotoBinding((LinearLayout) rootView, imgIcon, textFileName, textDescription, progressState, imgReload, imgArrow);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
