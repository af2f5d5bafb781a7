/*
 * Binds the poll_item_stars layout to typed fields: a caption, two guidelines, a rating bar and
 * three more text views. inflate creates the tree and passes its root to bind. bind resolves seven
 * children in a fixed order and builds the holder only when all are present. Otherwise it throws
 * with the resource name of the first id it could not find.
 */
package ru.ralveno.poll.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.poll.R;
import ru.ralveno.ui.widgets.PbRatingBar;

/**
 * Binding for poll_item_stars. Field numbers follow lookup order, not ids: tvPollTitle is
 * stars_caption, tvInstructions and tvHintText are rating_caption_1 and rating_caption_2, and finishMessage
 * is title.
 */
public final class PollItemStarsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView tvPollTitle;

    public final Guideline guideline1;

    public final Guideline guideline2;

    /**
     * Found under id rating_bar and typed as the project's PbRatingBar widget.
     */
    public final PbRatingBar pbRating;

    public final TextView tvInstructions;

    public final TextView tvHintText;

    public final TextView finishMessage;

    private PollItemStarsBinding(ConstraintLayout rootView, TextView tvPollTitle,
            Guideline guideline1, Guideline guideline2,
            PbRatingBar pbRating, TextView tvInstructions, TextView tvHintText,
            TextView finishMessage) {
        this.rootView = rootView;
        this.tvPollTitle = tvPollTitle;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.pbRating = pbRating;
        this.tvInstructions = tvInstructions;
        this.tvHintText = tvHintText;
        this.finishMessage = finishMessage;
    }

    /**
     * Returns the ConstraintLayout root that bind cast and stored.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PollItemStarsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // attaching; addView below does that only on request.
        View root = inflater.inflate(R.layout.poll_item_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PollItemStarsBinding bind(View rootView) {
        int id;
        // Seven lookups share id, and each overwrites it first; a break therefore leaves id on the
        // earliest missing child, starting with stars_caption.
        missingId: {
            id = R.id.stars_caption;
            TextView tvPollTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPollTitle == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            // The generic lookup casts on assignment, so a view under rating_bar that is not a
            // PbRatingBar throws ClassCastException rather than being treated as missing.
            id = R.id.rating_bar;
            PbRatingBar pbRating = ViewBindings.findChildViewById(rootView, id);
            if (pbRating == null) {
                break missingId;
            }

            id = R.id.rating_caption_1;
            TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructions == null) {
                break missingId;
            }

            id = R.id.rating_caption_2;
            TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
            if (tvHintText == null) {
                break missingId;
            }

            // The last required child; only when title is found does control reach the constructor
            // call.
            id = R.id.title;
            TextView finishMessage = ViewBindings.findChildViewById(rootView, id);
            if (finishMessage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws.
            return new PollItemStarsBinding((ConstraintLayout) rootView, tvPollTitle, guideline1,
                    guideline2, pbRating, tvInstructions, tvHintText, finishMessage);
        }
        // getResourceName maps the failing int id to its name for the message; this path runs only
        // after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
