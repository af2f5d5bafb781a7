/*
 * Wraps a view tree whose root must be a FrameLayout and exposes eight of its child views as final
 * fields. bind looks up each child by resource ID in a fixed order and stops at the first one that
 * is absent. inflate builds the tree from the fragment_header_notification layout and hands it to
 * bind. missing turns a failed lookup into a NullPointerException that names the ID, so a layout
 * that lacks a required view fails at once during binding instead of leaving a null field for
 * later.
 */
package ru.ralveno.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.stories.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

/**
 * Binding-класс для {@code fragment_header_notification.xml}.
 */
public final class FragmentHeaderNotificationBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as the concrete FrameLayout type, which narrows the
     * plain View return type of ViewBinding.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ButtonSmall actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView messageView;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found; the references are stored as given, with no further checks.
     */
    private FragmentHeaderNotificationBinding(
            @NonNull FrameLayout rootView,
            @NonNull ButtonSmall actionButton,
            @NonNull ImageView iconView,
            @NonNull TextView titleView,
            @NonNull ImageView imageView,
            @NonNull TextView subtitleView,
            @NonNull AppCompatImageView closeIcon,
            @NonNull CardView cardView,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.closeIcon = closeIcon;
        this.cardView = cardView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Every lookup must succeed. A null result throws at once, so the exception names only the
     * first absent ID in this order, and the views after it are never looked up.
     */
    @NonNull
    public static FragmentHeaderNotificationBinding bind(@NonNull View rootView) {
        // The same id variable is reused by every step, so each throw reports exactly the lookup
        // that just failed.
        int id;

        id = R.id.action_button;
        ButtonSmall actionButton = (ButtonSmall) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missing(rootView, id);
        }

        id = R.id.icon_view;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missing(rootView, id);
        }

        id = R.id.title_view;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw missing(rootView, id);
        }

        id = R.id.image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw missing(rootView, id);
        }

        id = R.id.subtitle_view;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw missing(rootView, id);
        }

        id = R.id.close_icon;
        AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeIcon == null) {
            throw missing(rootView, id);
        }

        // The CardView is looked up under R.id.content and exposed as cardView.
        id = R.id.content;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw missing(rootView, id);
        }

        id = R.id.message_view;
        TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (messageView == null) {
            throw missing(rootView, id);
        }

        // This cast needs the root to be a FrameLayout; any other root type throws
        // ClassCastException here, and only after all child lookups have passed.
        return new FragmentHeaderNotificationBinding(
                (FrameLayout) rootView,
                actionButton,
                iconView,
                titleView,
                imageView,
                subtitleView,
                closeIcon,
                cardView,
                messageView);
    }

    @NonNull
    public static FragmentHeaderNotificationBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout parameters for the new
        // root, while the actual attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_header_notification, parent, false);

        // parent may be null only when attachToParent is false; with true and a null parent, the
        // addView call throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Builds the exception instead of throwing it, so call sites can write throw missing(...) and
     * the compiler knows control ends there.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // getResourceName gives the full package:type/entry name, which makes the message
        // readable; for an ID unknown to these resources it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
