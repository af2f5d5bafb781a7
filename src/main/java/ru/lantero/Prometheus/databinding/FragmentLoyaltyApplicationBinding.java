/*
 * Builds a holder of typed references to six required child views of one inflated layout. inflate
 * inflates a layout resource without attaching it, adds the root to the parent only on request,
 * then calls bind. bind looks up each child by id in a fixed nested chain. The first lookup that
 * returns null ends the chain with an exception naming that id. When all six are found, bind
 * passes them to the private constructor. getRoot returns the bound root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentLoyaltyApplicationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Button applSuccessButton;

    /**
     * Only bind calls this, and only after every view was found. Parameters follow bind's lookup
     * order, so secondTextView comes before relativeLayout even though the fields are declared the
     * other way round.
     */
    private FragmentLoyaltyApplicationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView firstTextView, @NonNull ImageView imageView,
            @NonNull TextView secondTextView, @NonNull RelativeLayout relativeLayout,
            @NonNull Toolbar toolbar, @NonNull Button applSuccessButton) {
        this.rootView = rootView;
        this.applSuccessButton = applSuccessButton;
        this.firstTextView = firstTextView;
        this.imageView = imageView;
        this.secondTextView = secondTextView;
        this.relativeLayout = relativeLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentLoyaltyApplicationBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a lookup returns null it still holds that
        // view's id for the message at the end. Example: if the text view is found but the image
        // view is not, id is 2131362135 when the exception is built.
        int id = 2131362134;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = 2131362135;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = 2131362136;
                TextView textView2 = ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = 2131362139;
                    RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = 2131367068;
                        Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                        if (toolbar != null) {
                            // This id comes from the generated R class by name rather than as a
                            // literal. The lookup behaves the same.
                            id = ru.lantero.Prometheus.R.id.appl_success_button;
                            Button applSuccessButton = ViewBindings.findChildViewById(view, id);
                            if (applSuccessButton != null) {
                                // The root is cast to ConstraintLayout only here, so a root of
                                // another class fails with ClassCastException after all six
                                // children were found.
                                return new FragmentLoyaltyApplicationBinding((ConstraintLayout) view,
                                    textView, imageView, textView2, relativeLayout, toolbar, applSuccessButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The remaining lookups are skipped, so the
        // message names just the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentLoyaltyApplicationBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params, and attaching is done
        // by hand below. When attachToParent is true, viewGroup must be non-null.
        View root = layoutInflater.inflate(2131558784, viewGroup,
            false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so if the layout lacks one of the views, the exception is
        // thrown with the root already attached.
        return bind(root);
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
