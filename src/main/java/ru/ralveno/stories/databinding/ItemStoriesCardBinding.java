/*
 * Binds the item_stories_card layout: a RelativeLayout root with two ImageViews, a CardView and an
 * AppCompatTextView caption. bind finds each child by ID in order and throws a
 * NullPointerException naming the first missing ID. inflate creates the tree without attaching it,
 * optionally adds it to parent, and then binds it.
 */
package ru.ralveno.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.stories.R;

/**
 * ViewBinding для разметки item_stories_card.xml.
 */
public final class ItemStoriesCardBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView captionText;

    private ItemStoriesCardBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull CardView cardView,
            @NonNull AppCompatTextView captionText) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.cardView = cardView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Children are resolved before the root is cast, so a missing child is reported even when the
     * root also has the wrong type.
     */
    @NonNull
    public static ItemStoriesCardBinding bind(@NonNull View rootView) {
        int id = R.id.left_image;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage == null) throw missing(rootView, id);

        id = R.id.right_image;
        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightImage == null) throw missing(rootView, id);

        id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) throw missing(rootView, id);

        // captionText must be an AppCompatTextView; a view of another type under this ID makes the
        // cast throw ClassCastException.
        id = R.id.caption_text;
        AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) throw missing(rootView, id);

        // The RelativeLayout cast is the last check, so a different root type throws
        // ClassCastException here.
        return new ItemStoriesCardBinding(
                (RelativeLayout) rootView,
                leftImage,
                rightImage,
                cardView,
                captionText);
    }

    @NonNull
    public static ItemStoriesCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only contributes layout parameters here; the inflated root stays detached until
        // the optional addView.
        View view = inflater.inflate(R.layout.item_stories_card, parent, false);
        // attachToParent true with a null parent throws NullPointerException at this call.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Gives the resource name of the failed ID, so the message identifies the missing view.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int viewId) {
        String missingId = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
