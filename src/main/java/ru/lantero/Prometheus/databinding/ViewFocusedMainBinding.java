/*
 * Binds a LinearLayout block of three ImageViews, three TextViews and a RecyclerView, giving
 * callers final typed fields for each child. inflate inflates the layout detached, adds it to the
 * parent only when asked, and passes the result to bind. bind resolves the seven children by ID in
 * declaration order. If all exist, it builds the binding around the cast root; the first missing
 * child aborts with a NullPointerException.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFocusedMainBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView firstImage;

    public final TextView firstText;

    public final ImageView secondImage;

    public final TextView secondText;

    public final ImageView thirdImage;

    public final RecyclerView recyclerView;

    public final TextView thirdText;

    private ViewFocusedMainBinding(LinearLayout rootView, ImageView firstImage,
            TextView firstText, ImageView secondImage,
            TextView secondText, ImageView thirdImage,
            RecyclerView recyclerView, TextView thirdText) {
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.firstText = firstText;
        this.secondImage = secondImage;
        this.secondText = secondText;
        this.thirdImage = thirdImage;
        this.recyclerView = recyclerView;
        this.thirdText = thirdText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewFocusedMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater derive layout params from
        // parent without attaching. parent may be null only when attachToParent is also false,
        // because addView below is called on it otherwise.
        View root = inflater.inflate(2131559865, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFocusedMainBinding bind(View rootView) {
        int id;
        // Each step stores the ID in id before the lookup, so a break leaves id naming the missing
        // child. The checks stop at the first absence: with the second text missing, the third
        // image, the list and the third text are never searched.
        missingId: {
            id = 2131363809;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363810;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131363811;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363812;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131363813;
            ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = 2131363814;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363815;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; a root of another type throws
            // ClassCastException here, after all seven lookups succeed.
            return new ViewFocusedMainBinding((LinearLayout) rootView, firstImage, firstText,
                    secondImage, secondText, thirdImage, recyclerView, thirdText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
