/*
 * Binds a ConstraintLayout-rooted layout to ten typed children: a button, a NestedScrollView, four
 * ImageViews and four TextViews. inflate inflates without attaching, optionally adds the root to
 * parent, then calls bind. bind resolves each child in a fixed order and throws, naming the first
 * missing one. The root is cast to ConstraintLayout only once every child is found.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class PrometheusFragmentPensionfinishBinding implements ViewBinding {
    public final Button finishButton;
    public final ImageView firstIcon;
    public final TextView firstText;
    public final TextView heading;
    public final ImageView heroIcon;
    public final TextView bodyText;
    public final NestedScrollView scrollView;
    public final ImageView secondIcon;
    public final TextView secondText;
    public final ImageView closeIcon;
    private final ConstraintLayout rootView;

    /**
     * Parameters follow bind's lookup order, not field order. Adjacent same-typed parameters, such
     * as secondText and bodyText, mean a positional swap in bind's call still compiles but binds
     * the wrong view.
     */
    private PrometheusFragmentPensionfinishBinding(ConstraintLayout rootView,
			Button finishButton, NestedScrollView scrollView, ImageView heroIcon,
			TextView heading, ImageView firstIcon, TextView firstText,
			ImageView secondIcon, TextView secondText, TextView bodyText,
			ImageView closeIcon) {
		this.rootView = rootView;
		this.finishButton = finishButton;
		this.firstIcon = firstIcon;
		this.firstText = firstText;
		this.heading = heading;
		this.heroIcon = heroIcon;
		this.bodyText = bodyText;
		this.scrollView = scrollView;
		this.secondIcon = secondIcon;
		this.secondText = secondText;
		this.closeIcon = closeIcon;
	}

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PrometheusFragmentPensionfinishBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, while attach set to false stops the inflater from adding
        // the view. parent may be null only if attachToParent is false, since addView would
        // otherwise throw NullPointerException.
        View root = inflater.inflate(2131559729, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Called after addView, so a bind failure leaves the root already attached to parent.
        return bind(root);
    }

    public static PrometheusFragmentPensionfinishBinding bind(View rootView) {
        // Stops at the first required child view that is missing and reports its id.
        int id;
        missingId: {
            id = 2131363764;
            Button finishButton = ViewBindings.findChildViewById(rootView, id);
            if (finishButton == null) {
                break missingId;
            }

            id = 2131365914;
            // A view with this id that is not a NestedScrollView fails with ClassCastException at
            // this assignment, since the lookup's return type is inferred from it.
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131366233;
            ImageView heroIcon = ViewBindings.findChildViewById(rootView, id);
            if (heroIcon == null) {
                break missingId;
            }

            id = 2131366235;
            TextView heading = ViewBindings.findChildViewById(rootView, id);
            if (heading == null) {
                break missingId;
            }

            id = 2131366239;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131366241;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = 2131366243;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131366245;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            // This id is read from the imported R class's id_2 table rather than written as a
            // literal, so this lookup and any error message use that resource.
            id = R.id_2.title;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = 2131367094;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            // The root cast runs last, so a root of another type is reported as ClassCastException
            // only when no child is missing.
            return new PrometheusFragmentPensionfinishBinding((ConstraintLayout) rootView, finishButton,
                    scrollView, heroIcon, heading, firstIcon, firstText, secondIcon, secondText, bodyText, closeIcon);
        }
        // Reached only by break, with id still set to the failed lookup. If heading is found but
        // firstIcon is not, the message names firstIcon's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
