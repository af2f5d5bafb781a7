/*
 * Binds a view tree rooted in a FrameLayout that holds two FragmentContainerView children, found
 * under R.id.first_container and R.id.content. bind checks both lookups and throws a
 * NullPointerException naming the first absent ID. inflate builds the tree from
 * fragment_header_notification_container and passes it to bind.
 */
package ru.ralveno.stories.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.stories.R;

/**
 * Binding-класс для {@code fragment_header_notification_container.xml}.
 */
public final class FragmentHeaderNotificationContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FragmentContainerView firstContainer;

    @NonNull
    public final FragmentContainerView secondContainer;

    private FragmentHeaderNotificationContainerBinding(
            @NonNull FrameLayout rootView,
            @NonNull FragmentContainerView firstContainer,
            @NonNull FragmentContainerView secondContainer) {
        this.rootView = rootView;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * first_container is checked before the second lookup, so if both views are absent only
     * first_container is reported.
     */
    @NonNull
    public static FragmentHeaderNotificationContainerBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.first_container;
        FragmentContainerView firstContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (firstContainer == null) {
            throw missing(rootView, id);
        }

        // The view found under R.id.content is exposed as secondContainer; it must be a
        // FragmentContainerView or this cast throws ClassCastException.
        id = R.id.content;
        FragmentContainerView secondContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
        if (secondContainer == null) {
            throw missing(rootView, id);
        }

        // The root cast succeeds only when the root is a FrameLayout; it runs after both children
        // have been found.
        return new FragmentHeaderNotificationContainerBinding(
                (FrameLayout) rootView,
                firstContainer,
                secondContainer);
    }

    @NonNull
    public static FragmentHeaderNotificationContainerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to build layout parameters here; attaching happens below and only on
        // request.
        View root = inflater.inflate(R.layout.fragment_header_notification_container, parent, false);

        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Turns the numeric ID into its resource name for the message, so the crash points at the
     * missing view.
     */
    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + missingId);
    }
}
