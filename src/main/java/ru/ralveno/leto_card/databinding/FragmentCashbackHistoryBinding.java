/*
 * Wraps an inflated cashback-history layout with a ConstraintLayout root and holds typed
 * references to its pager, tab strip, embedded timeline card and toolbar. inflate creates the view
 * tree and hands its root to bind, which looks up each required child by id in a fixed order and
 * builds the holder only when all four are present. If any is absent it throws, naming the first
 * absent id. The timeline card is kept as the nested binding built from it, not as a raw view, so
 * callers reach the card's children through timelineCard.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.ralveno.leto_card.R;
import ru.ralveno.timeline.databinding.TheatreCardCashbackInTimelineBinding;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentCashbackHistoryBinding implements ViewBinding {
    public final ViewPager2 pager;

    private final ConstraintLayout rootView;
    public final TabLayout tabLayout;
    public final TheatreCardCashbackInTimelineBinding timelineCard;
    public final Toolbar toolbar;

    private FragmentCashbackHistoryBinding(ConstraintLayout rootView, ViewPager2 pager,
                                           TabLayout tabLayout, TheatreCardCashbackInTimelineBinding timelineCard,
                                           Toolbar toolbar) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.timelineCard = timelineCard;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCashbackHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                         boolean attachToParent) {
        // The layout is inflated with attachToRoot false and added afterwards, so the view is
        // attached only on request; when attachToParent is true, parent must not be null or
        // addView fails.
        View root = inflater.inflate(R.layout.fragment_cashback_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCashbackHistoryBinding bind(View rootView) {
        // id is overwritten before each lookup, so on failure it still holds the id that was not
        // found; for example, if pager and tab_layout resolve but timeline_card does not, the
        // message below names timeline_card.
        int id = R.id.pager;
        ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
        if (pager != null) {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout != null) {
                id = R.id.timeline_card;
                View timelineCard = ViewBindings.findChildViewById(rootView, id);
                if (timelineCard != null) {
                    // The nested binding is built as soon as the card view is found and before the
                    // toolbar is checked, so any exception it throws passes straight out of this
                    // bind ahead of a missing-toolbar error.
                    TheatreCardCashbackInTimelineBinding theatreCardCashbackInTimelineBinding =
                    TheatreCardCashbackInTimelineBinding.bind(timelineCard);
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root cast runs only after every child was found; a root that is not
                        // a ConstraintLayout fails here with ClassCastException instead of the
                        // NullPointerException below.
                        return new FragmentCashbackHistoryBinding((ConstraintLayout) rootView,pager, tabLayout, theatreCardCashbackInTimelineBinding, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
    }
}
