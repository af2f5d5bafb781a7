/*
 * Binds the dialog_period_picker layout: a FrameLayout root holding two images, a title text view
 * and a RecyclerView. inflate constructs the view tree and passes its root to bind. bind checks
 * the four required children in order and builds the binding only when all exist. Otherwise it
 * throws NullPointerException with the resource name of the first missing id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class DialogPeriodPickerBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ImageView firstImage;

    public final TextView titleView;

    public final ImageView secondImage;

    public final RecyclerView recyclerView;

    /**
     * Same object as rootView; bind supplies the root view for both.
     */
    public final FrameLayout wrapperLayout;

    private DialogPeriodPickerBinding(FrameLayout rootView, ImageView firstImage, TextView titleView,
            ImageView secondImage, RecyclerView recyclerView, FrameLayout wrapperLayout) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.titleView = titleView;
        this.secondImage = secondImage;
        this.recyclerView = recyclerView;
        this.wrapperLayout = wrapperLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups nest so that a null result skips all later ones, and id keeps the id of the failed
     * search for the message. For example, a missing title_view leaves id at title_view, and
     * second_image and recycler_view are not searched.
     */
    public static DialogPeriodPickerBinding bind(View view) {
        int id;
        id = R.ViewIds.first_image;
        ImageView firstImage = ViewBindings.findChildViewById(view, id);
        if (firstImage != null) {
            id = R.ViewIds.title_view;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.ViewIds.second_image;
                ImageView secondImage = ViewBindings.findChildViewById(view, id);
                if (secondImage != null) {
                    id = R.ViewIds.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // The cast requires a FrameLayout root and throws ClassCastException
                        // otherwise.
                        FrameLayout wrapperLayout = (FrameLayout) view;

                        return new DialogPeriodPickerBinding((FrameLayout) view, firstImage, titleView, secondImage, recyclerView, wrapperLayout);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogPeriodPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself. The optional attach
        // below needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_period_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
