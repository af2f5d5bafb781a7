/*
 * Binds the fragment_profile_security layout, a LinearLayout root holding an icon, a RecyclerView,
 * a text view and a ConstraintLayout. inflate creates the tree and passes it to bind, which looks
 * up four children in order and reports the first missing one by its resource name.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.profile.R;

public final class FragmentProfileSecurityBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final ImageView icon;
    public final RecyclerView recyclerView;
    /**
     * rootView and sectionLayout always refer to the same LinearLayout object, because bind passes
     * the cast root for both.
     */
    private final LinearLayout rootView;
    public final LinearLayout sectionLayout;
    /**
     * Filled from the view with id R.id.subtitleText.
     */
    public final TextView titleText;

    private FragmentProfileSecurityBinding(LinearLayout rootView, ImageView icon, LinearLayout sectionLayout, RecyclerView recyclerView, TextView titleText, ConstraintLayout constraintLayout) {
        this.rootView = rootView;
        this.icon = icon;
        this.sectionLayout = sectionLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.constraintLayout = constraintLayout;
    }

    public static FragmentProfileSecurityBinding bind(View view) {
        int id = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root is cast after the icon lookup succeeds, so a missing icon is reported by
            // the NullPointerException before any type mismatch of the root could surface.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.subtitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.constraintLayout;
                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout != null) {
                        // linearLayout appears twice, as rootView and as sectionLayout. Changing
                        // one parameter's type or order means updating this call to match.
                        return new FragmentProfileSecurityBinding(linearLayout, imageView, linearLayout, recyclerView, textView, constraintLayout);
                    }
                }
            }
        }
        // id names the last lookup attempted. If the RecyclerView is absent, for example, the
        // message carries the name of R.id.recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentProfileSecurityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching so that the root, not viewGroup, is the view handed to bind.
        View root = layoutInflater.inflate(R.layout.fragment_profile_security, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
