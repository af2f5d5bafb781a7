/*
 * Binds the timelines screen layout to typed references, including three nested bindings for
 * included sub-layouts. inflate builds the tree from R.layout.fragment_timelines and delegates to
 * bind, which looks up each child by ID in sequence. For the empty theatre card, the
 * no-transactions view and the cashback card, bind first finds the included view and then hands it
 * to that layout's own bind, which runs its own checks. An absent top-level view stops the
 * sequence with a NullPointerException naming its ID. The finished holder keeps the LinearLayout
 * root and every reference in final fields fixed at construction.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.timeline.TimelineHeaderBarView;
import ru.ralveno.ui.timeline.widgets.PfmView;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentTimelinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TheatreCardCashbackInTimelineBinding cashbackCard;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Binding of the include at R.id.timelines_empty_theatre_card, created by
   * PlaceholderEmptyTheatreCardBinding.bind.
   */
  @NonNull
  public final PlaceholderEmptyTheatreCardBinding emptyTheatreCard;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Holds the LinearLayout found under R.id.timelines_filters.
   */
  @NonNull
  public final LinearLayout buttonFilters;

  @NonNull
  public final TimelineHeaderBarView headerBarView;

  /**
   * Holds the RelativeLayout found under R.id.timelines_header.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  /**
   * Holds the LinearLayout found under R.id.timelines_data.
   */
  @NonNull
  public final LinearLayout containerData;

  /**
   * Binding of the include at R.id.timelines_no_transactions, created by
   * ViewNoTransactionsBinding.bind.
   */
  @NonNull
  public final ViewNoTransactionsBinding noTransactionsView;

  /**
   * Holds the view found under R.id.timelines_divider, typed as plain View so any widget class in
   * the layout fits.
   */
  @NonNull
  public final View pfmBottomDivider;

  @NonNull
  public final PfmView pfmView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextView summaryTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Holds the EditText found under R.id.timelines_search_edit_text, which is separate from the
   * searchLayout container.
   */
  @NonNull
  public final EditText inputSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView inaccessibilityMessage;

  /**
   * The parameter order differs from the field order, and several parameter names differ from
   * their fields (filtersLayout, headerLayout, listContainer, dividerView, searchEditText). bind
   * must therefore pass arguments in exactly this order, or same-typed views such as the
   * LinearLayouts would be swapped without a compile error.
   */
  private FragmentTimelinesBinding(@NonNull final LinearLayout rootView,
      @NonNull final TheatreCardCashbackInTimelineBinding cashbackCard,
      @NonNull final ConstraintLayout contentLayout,
      @NonNull final PlaceholderEmptyTheatreCardBinding emptyTheatreCard,
      @NonNull final ImageView iconImageView, @NonNull final LinearLayout filtersLayout,
      @NonNull final TimelineHeaderBarView headerBarView,
      @NonNull final RelativeLayout headerLayout, @NonNull final LinearLayout listContainer,
      @NonNull final ViewNoTransactionsBinding noTransactionsView, @NonNull final View dividerView,
      @NonNull final PfmView pfmView, @NonNull final RecyclerView recyclerView,
      @NonNull final SwipeRefreshLayout refreshLayout, @NonNull final LinearLayout searchLayout,
      @NonNull final TextView summaryTextView, @NonNull final TextView titleTextView,
      @NonNull final EditText searchEditText,  @NonNull final Toolbar toolbar,
      @NonNull final TextView inaccessibilityMessage) {
    this.rootView = rootView;
    this.cashbackCard = cashbackCard;
    this.contentLayout = contentLayout;
    this.emptyTheatreCard = emptyTheatreCard;
    this.headerBarView = headerBarView;
    this.iconImageView = iconImageView;
    this.buttonFilters = filtersLayout;
    this.headerContainer = headerLayout;
    this.containerData = listContainer;
    this.noTransactionsView = noTransactionsView;
    this.pfmBottomDivider = dividerView;
    this.pfmView = pfmView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.inputSearch = searchEditText;
    this.searchLayout = searchLayout;
    this.summaryTextView = summaryTextView;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
    this.inaccessibilityMessage = inaccessibilityMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelinesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the parent only provides LayoutParams; the optional attach below
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.fragment_timelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelinesBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in a fixed order, and id is updated before each one so that after a break it
    // names the missing view. When several views are absent, this order decides which ID gets
    // reported.
    missingId: {
      id = R.id.timelines_header;
      final RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.timelines_content;
      final ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.timelines_empty_theatre_card;
      final View emptyTheatreCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyTheatreCard == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself is found. It throws its own exception
      // for a missing inner view before the remaining top-level views are checked.
      final PlaceholderEmptyTheatreCardBinding emptyTheatreCardBinding = PlaceholderEmptyTheatreCardBinding.bind(emptyTheatreCard);


      id = R.id.timelines_header_bar;
      final TimelineHeaderBarView headerBarView = ViewBindings.findChildViewById(rootView, id);
      if (headerBarView == null) {
        break missingId;
      }

      id = R.id.timelines_filters;
      final LinearLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.timelines_icon;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.timelines_title;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.timelines_search_edit_text;
      final EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.timelines_search;
      final LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.timelines_no_transactions;
      final View noTransactions = ViewBindings.findChildViewById(rootView, id);
      if (noTransactions == null) {
        break missingId;
      }
      // The outer null check covers the include's root; the nested bind covers its children.
      final ViewNoTransactionsBinding noTransactionsBinding = ViewNoTransactionsBinding.bind(noTransactions);

      id = R.id.timelines_divider;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.timelines_pfm;
      final PfmView pfmView = ViewBindings.findChildViewById(rootView, id);
      if (pfmView == null) {
        break missingId;
      }

      // The data area (list, categories, no-transactions view) is a child of the root, so the loading
      // placeholder can stand in its place inside the root.
      id = R.id.timelines_data;
      final LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.timelines_recycler;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timelines_summary;
      final TextView summaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (summaryTextView == null) {
        break missingId;
      }

      id = R.id.timelines_refresh;
      final SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.timelines_cashback_card;
      final View cashbackCard = ViewBindings.findChildViewById(rootView, id);
      if (cashbackCard == null) {
        break missingId;
      }
      // The include is turned into its binding immediately, so the raw cashback View is not kept.
      final TheatreCardCashbackInTimelineBinding cashbackBinding = TheatreCardCashbackInTimelineBinding.bind(cashbackCard);

      id = R.id.timelines_toolbar;
      final Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // Same early exit as the other lookups, written on one line.
      if(toolbar == null) break missingId;

      id = R.id.inaccessibility_message;
      final TextView inaccessibilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (inaccessibilityMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a different root element
      // causes a ClassCastException here.
      return new FragmentTimelinesBinding((LinearLayout) rootView, cashbackBinding, contentLayout,
          emptyTheatreCardBinding, iconImageView, filtersLayout, headerBarView, headerLayout,
          listContainer, noTransactionsBinding, dividerView, pfmView, recyclerView, refreshLayout, searchLayout,
          summaryTextView, titleTextView, searchEditText, toolbar, inaccessibilityMessage);
    }
    // Reached only through a break, with id holding the failed lookup. For example, a layout
    // without the toolbar reports the full resource name of R.id.timelines_toolbar.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
