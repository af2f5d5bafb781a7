/*
 * Wraps an inflated view tree whose root is a ConstraintLayout and exposes seven of its
 * descendants as typed, non-null fields. Callers reach an instance either through inflate, which
 * builds the tree and hands it to bind, or by calling bind on a root they already hold. bind looks
 * the children up in a fixed order, and the private constructor runs only after all seven lookups
 * have succeeded. A missing child ends binding with a NullPointerException, so a partly filled
 * instance is never returned.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.stetho.R;

public final class FragmentRegAutoFinalBinding implements ViewBinding {
    /**
     * The same object that bind received, cast to ConstraintLayout; getRoot returns it as is.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageTop;

    /**
     * Holds the view found under bind's second id, passed in through the constructor parameter
     * named submitButton.
     */
    @NonNull
    public final Button saveBtn;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final FrameLayout contentFrame;

    private FragmentRegAutoFinalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageTop,
                                        @NonNull Button submitButton, @NonNull ImageView imageSecond,
                                        @NonNull TextView titleText, @NonNull TextView subtitleText,
                                        @NonNull TextView captionText, @NonNull FrameLayout contentFrame) {
        this.rootView = rootView;
        this.imageTop = imageTop;
        this.saveBtn = submitButton;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRegAutoFinalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent set to false, so parent is used only to build layout
        // parameters here; the addView call below does any attaching, and parent is dereferenced
        // only when attachToParent is true.
        View root = inflater.inflate(2131558889, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentRegAutoFinalBinding.bind(root);
    }

    @NonNull
    public static FragmentRegAutoFinalBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned before each lookup, so when a break
        // leaves the block it still holds the id that failed. For example, if the first three
        // lookups succeed and the fourth returns null, the exception reports the fourth id.
        int id;
        missingId: {
            id = 2131364091;
            // findChildViewById searches below rootView, and its result is cast to the declared
            // variable type, so a view of another class under this id fails with
            // ClassCastException rather than the missing-view exception.
            ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = 2131365859;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = 2131366311;
            ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131366312;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131366314;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // This id is read by name from the imported R class rather than written as a number;
            // it is checked the same way as the others.
            id = R.id.title;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = 2131367068;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the cast assumes the root itself
            // is a ConstraintLayout and throws ClassCastException otherwise.
            return new FragmentRegAutoFinalBinding((ConstraintLayout) rootView, imageTop, submitButton,
                    imageSecond, titleText, subtitleText, captionText, contentFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
