/*
 * Wraps the nine named children of R.layout.fragment_my_subscriptions behind typed final fields.
 * inflate builds the view tree and passes its root to bind. bind looks the children up one after
 * another. It returns a binding only if every one is present and otherwise throws with the
 * resource name of the first id it failed to find. The root must be a ConstraintLayout, and
 * listContainer is a second ConstraintLayout found beneath it.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentMySubscriptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Filled from R.id.subscriptionsContentLayout; the field name does not match the layout id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ConstraintLayout listContainer;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    /**
     * Filled from R.id.subscriptionsTitleText, so the layout id, not the field name, is what bind
     * searches for.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ListView subscriptionsList;

    @NonNull
    public final TextView emptyText;

    private FragmentMySubscriptionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ConstraintLayout listContainer,
            @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
            @NonNull TextView titleText, @NonNull ListView subscriptionsList,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.swipeRefresh = swipeRefresh;
        this.listContainer = listContainer;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.titleText = titleText;
        this.subscriptionsList = subscriptionsList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root instead of parent, which is
        // what bind expects; parent still provides layout params.
        View root = inflater.inflate(R.layout.fragment_my_subscriptions, parent, false);
        // A true attachToParent needs a non-null parent because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMySubscriptionsBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before searching, so when a search returns null, falling
        // through to break leaves id on that view; for instance, if the layout has everything but
        // firstIcon, lookups stop after listContainer and the error names firstIcon.
        missingId: {
            id = R.id.headerLayout;
            // Lookups run in a fixed order from headerLayout to emptyText, and only the first
            // missing view is reported even if several are absent.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
            if (headerLayout != null) {
                id = R.id.subscriptionsContentLayout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.subscriptionsContentLayout);
                if (contentLayout != null) {
                    id = R.id.swipeRefresh;
                    SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, R.id.swipeRefresh);
                    if (swipeRefresh != null) {
                        id = R.id.listContainer;
                        ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, R.id.listContainer);
                        if (listContainer != null) {
                            id = R.id.firstIcon;
                            ImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstIcon);
                            if (firstIcon != null) {
                                id = R.id.secondIcon;
                                ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);
                                if (secondIcon != null) {
                                    id = R.id.subscriptionsTitleText;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, R.id.subscriptionsTitleText);
                                    if (titleText != null) {
                                        id = R.id.subscriptionsList;
                                        ListView subscriptionsList = ViewBindings.findChildViewById(rootView, R.id.subscriptionsList);
                                        if (subscriptionsList != null) {
                                            id = R.id.emptyText;
                                            TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
                                            if (emptyText != null) {
                                                // The root cast happens last, after all nine views
                                                // are found, so a root of the wrong type surfaces as
                                                // ClassCastException here.
                                                return new FragmentMySubscriptionsBinding((ConstraintLayout) rootView,
                                                        headerLayout, contentLayout, swipeRefresh, listContainer,
                                                        firstIcon, secondIcon, titleText, subscriptionsList, emptyText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through break; getResourceName gives the id's full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
