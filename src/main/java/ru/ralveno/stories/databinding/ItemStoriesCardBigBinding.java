/*
 * Binds the item_stories_card_big layout, whose root RelativeLayout is exposed both through
 * getRoot and as contentLayout. bind casts the root first, then looks up two ImageViews, a
 * CardView, a TextView and an AppCompatTextView by ID, and throws on the first one that is absent.
 * inflate builds the tree without attaching it, adds it to parent if asked, and delegates to bind.
 * Anyone holding this binding therefore sees two fields that point at one view object.
 */
package ru.ralveno.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.stories.R;

/**
 * ViewBinding для разметки item_stories_card_big.xml.
 */
public final class ItemStoriesCardBigBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, so changing its children or layout parameters changes
     * the root itself.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from the view under R.id.caption_text, which must be an AppCompatTextView for the
     * cast to succeed.
     */
    @NonNull
    public final AppCompatTextView subtitleText;

    private ItemStoriesCardBigBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull ImageView leftImage,
            @NonNull ImageView rightImage,
            @NonNull CardView cardView,
            @NonNull TextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * The root cast runs before any lookup, so a root that is not a RelativeLayout fails with
     * ClassCastException even when all of its children are present.
     */
    @NonNull
    public static ItemStoriesCardBigBinding bind(@NonNull View rootView) {
        // The root layout is also exposed as the content layout
        RelativeLayout contentLayout = (RelativeLayout) rootView;
        int id = R.id.left_image;
        ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (leftImage == null) throw missing(rootView, id);

        id = R.id.right_image;
        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (rightImage == null) throw missing(rootView, id);

        id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) throw missing(rootView, id);

        id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) throw missing(rootView, id);

        id = R.id.caption_text;
        AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) throw missing(rootView, id);

        // contentLayout is passed twice, filling both the private rootView and the public
        // contentLayout with the same reference.
        return new ItemStoriesCardBigBinding(
                contentLayout,
                contentLayout,
                leftImage,
                rightImage,
                cardView,
                titleText,
                subtitleText);
    }

    @NonNull
    public static ItemStoriesCardBigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_stories_card_big, parent, false);
        // Requires a non-null parent whenever attachToParent is true; the view is inflated
        // unattached first so that bind sees the layout's own root.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Resolves the numeric ID to its resource name so the exception message shows which view the
     * layout is missing.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int viewId) {
        String missingId = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
