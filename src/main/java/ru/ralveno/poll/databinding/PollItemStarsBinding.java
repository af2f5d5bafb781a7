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
 * Binding for poll_item_stars. Field numbers follow lookup order, not ids: textView1 is
 * stars_caption, textView2 and textView3 are rating_caption_1 and rating_caption_2, and textView4
 * is title.
 */
public final class PollItemStarsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView textView1;

    public final Guideline guideline1;

    public final Guideline guideline2;

    public final PbRatingBar ratingBar;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    private PollItemStarsBinding(ConstraintLayout rootView, TextView textView1,
            Guideline guideline1, Guideline guideline2,
            PbRatingBar ratingBar, TextView textView2, TextView textView3,
            TextView textView4) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.ratingBar = ratingBar;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PollItemStarsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.poll_item_stars, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PollItemStarsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.stars_caption;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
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

            id = R.id.rating_bar;
            // PbRatingBar is a project widget. A view with this id of another class throws
            // ClassCastException at this assignment instead of breaking out.
            PbRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.rating_caption_1;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.rating_caption_2;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // title is checked last, so it is named in the error only when all six earlier views
            // are present.
            id = R.id.title;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // All seven children must exist before the root is cast.
            return new PollItemStarsBinding((ConstraintLayout) rootView, textView1, guideline1,
                    guideline2, ratingBar, textView2, textView3, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
