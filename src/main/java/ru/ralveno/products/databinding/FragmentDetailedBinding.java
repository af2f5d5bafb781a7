/*
 * Binds the fragment_detailed layout to typed fields. Its CoordinatorLayout root holds an app bar,
 * an image, two ViewPager2 pagers, tabs, a page indicator and footer and bottom layouts. inflate
 * builds the layout and hands the root to bind. bind resolves fourteen ids in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Two fields take their view
 * from an id with a different name, so the id in bind, not the field name, tells which layout
 * element a field points at.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.viewpagerindicator.RubberIndicator;

public final class FragmentDetailedBinding implements ViewBinding {

    private final CoordinatorLayout root;
    public final ImageView imageView;
    public final AppBarLayout appBar;
    public final TextView titleText;
    /**
     * One of two separate ViewPager2 instances; this one comes from R.id.pager, while contentPager
     * comes from R.id.contentPager. Code that wires adapters or tabs must pick the matching one.
     */
    public final ViewPager2 pager;
    public final LinearLayout infoLayout;
    public final TextView subtitleText;
    public final ViewPager2 contentPager;
    public final TabLayout tabs;
    /**
     * Typed as plain View, so only generic View members are available on it without a cast.
     */
    public final View divider;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final RubberIndicator indicator;
    public final LinearLayout bottomLayout;
    /**
     * Filled from R.id.toolbar, so the element with that id must be a LinearLayout or the
     * assignment in bind throws a ClassCastException.
     */
    public final LinearLayout actionsLayout;

    private FragmentDetailedBinding(CoordinatorLayout root, ImageView imageView, AppBarLayout appBar, TextView titleText, ViewPager2 pager, LinearLayout infoLayout, TextView subtitleText, ViewPager2 contentPager, TabLayout tabs, View divider, LinearLayout footerLayout, TextView footerText, RubberIndicator indicator, LinearLayout bottomLayout, LinearLayout actionsLayout) {
        this.root = root;
        this.imageView = imageView;
        this.appBar = appBar;
        this.titleText = titleText;
        this.pager = pager;
        this.infoLayout = infoLayout;
        this.subtitleText = subtitleText;
        this.contentPager = contentPager;
        this.tabs = tabs;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.indicator = indicator;
        this.bottomLayout = bottomLayout;
        this.actionsLayout = actionsLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * The inflater is always called with false and addView follows, so attachToParent set to true
     * requires a non-null parent.
     */
    public static FragmentDetailedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_detailed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup records its id first, so a failed lookup breaks out with id pointing at the
     * culprit. For example, if imageView, appBar and titleText are found but pager is absent, id
     * stays R.id.pager and the exception names that resource. Lookups run in order, so only the
     * first absent id is ever reported.
     */
    public static FragmentDetailedBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(view, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(view, id);
            if (infoLayout == null) {
                break missingId;
            }

            // The field subtitleText is read from R.id.descriptionText; renaming that id in the
            // layout breaks this lookup even though the field name is unchanged.
            id = R.id.descriptionText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.contentPager;
            ViewPager2 contentPager = ViewBindings.findChildViewById(view, id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(view, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(view, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.indicator;
            RubberIndicator indicator = ViewBindings.findChildViewById(view, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(view, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // The id here is toolbar, but the result is stored in the LinearLayout field
            // actionsLayout.
            id = R.id.toolbar;
            LinearLayout actionsLayout = ViewBindings.findChildViewById(view, id);
            if (actionsLayout == null) {
                break missingId;
            }

            // The cast requires the passed view to be the CoordinatorLayout root, otherwise it
            // throws a ClassCastException.
            return new FragmentDetailedBinding((CoordinatorLayout) view, imageView, appBar, titleText, pager,
                    infoLayout, subtitleText, contentPager, tabs, divider, footerLayout, footerText, indicator,
                    bottomLayout, actionsLayout);
        }
        // Converts the failed id recorded before the break into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
