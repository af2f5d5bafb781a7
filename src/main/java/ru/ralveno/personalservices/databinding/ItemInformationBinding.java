/*
 * Binds a ConstraintLayout root to one image child and one text child. inflate inflates the layout
 * and hands it to bind, which does the lookups. The root is exposed twice, through getRoot() and
 * through innerLayout, and both refer to the same view object. A missing child makes bind throw
 * rather than return a partial binding.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemInformationBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout innerLayout;
    public final AppCompatTextView textView;

    private ItemInformationBinding(ConstraintLayout rootLayout, AppCompatImageView iconImage, ConstraintLayout innerLayout, AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.innerLayout = innerLayout;
        this.textView = textView;
    }

    public static ItemInformationBinding bind(View view) {
        int id = R.id_2.h0;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            // The root cast happens only after the image is found, and it throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout innerLayout = (ConstraintLayout) view;
            id = R.id_2.j1;
            AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The same view fills both the root and the innerLayout field, so a change made
                // through either reference acts on one object.
                return new ItemInformationBinding(innerLayout, iconImage, innerLayout, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the parent only provides layout parameters; addView
        // then attaches the view when requested, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
