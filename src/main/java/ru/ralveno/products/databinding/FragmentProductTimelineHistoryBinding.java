/*
 * Holds typed references to the views of the fragment_product_timeline_history layout, including a
 * nested binding built for the empty_state view. bind looks up each required child by id in turn
 * and throws a NullPointerException naming the first one that is absent; otherwise it passes all
 * of them to the private constructor. inflate builds the tree from the layout and delegates to
 * bind. The root ConstraintLayout is stored twice, as rootView and as container, and getRoot
 * returns it.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentProductTimelineHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and the two Guideline fields are ConstraintLayout helpers; they are looked up and
   * required like any other view.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * The same object as rootView: bind casts the root and passes it for both parameters.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A binding object rather than a view, built in bind from the view with id empty_state.
   */
  @NonNull
  public final ViewProductTimelineHistoryNoTransactionsBinding emptyStateBinding;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Bound to start_icon, while secondIcon is bound to end_icon.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Arguments are positional and ordered unlike the lookups in bind, so new views need matching
   * positions here and in the call that builds the binding.
   */
  private FragmentProductTimelineHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout container,
      @NonNull FrameLayout contentFrame,
      @NonNull ViewProductTimelineHistoryNoTransactionsBinding emptyStateBinding,
      @NonNull Guideline endGuideline, @NonNull ImageView firstIcon,
      @NonNull RecyclerView historyList, @NonNull TextView titleText,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView secondIcon,
      @NonNull Guideline startGuideline, @NonNull TextView dateText, @NonNull View dividerView,
      @NonNull TextView amountText, @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.contentFrame = contentFrame;
    this.emptyStateBinding = emptyStateBinding;
    this.endGuideline = endGuideline;
    this.firstIcon = firstIcon;
    this.historyList = historyList;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.secondIcon = secondIcon;
    this.startGuideline = startGuideline;
    this.dateText = dateText;
    this.dividerView = dividerView;
    this.amountText = amountText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductTimelineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below attaches the root when
    // requested, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_product_timeline_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductTimelineHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out of this block with id holding the id just tried, and the code
    // after the block turns that id into the error.
    missingId: {
      id = ru.ralveno.products.R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.start_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.end_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root that is not a ConstraintLayout throws
      // ClassCastException here, after the seven lookups above have passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ru.ralveno.products.R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Only the presence of empty_state is checked in this block; anything required inside it is
      // left to the nested class's bind, and an exception thrown there propagates directly instead
      // of going through this block's error message.
      ViewProductTimelineHistoryNoTransactionsBinding emptyStateBinding = ViewProductTimelineHistoryNoTransactionsBinding.bind(emptyState);

      id = ru.ralveno.products.R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ru.ralveno.products.R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Every local is non-null at this point, since each lookup that could return null has
      // already been checked.
      return new FragmentProductTimelineHistoryBinding(container, barrier,
          container, contentFrame, emptyStateBinding, endGuideline, firstIcon, historyList,
          titleText, refreshLayout, secondIcon, startGuideline, dateText, dividerView, amountText,
          toolbar);
    }
    // For example, if refresh_layout is absent, the lookups up to history_list pass, id is left as
    // the refresh_layout id, and the message names refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
