/*
 * Binds the timelines screen layout: a frame, a recycler for quick filters, a title, a search
 * field, the main list, a swipe-refresh container, a message text and a nested no-transactions
 * block. inflate builds the view tree and passes it to bind, which looks up each child in a fixed
 * order and stops at the first one missing. The nested block is resolved by delegating to
 * ViewNoTransactionsBinding.bind, so its own required children are checked as part of this call.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class SelfEmployedFragmentTimelinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Holds the view found under fast_filters; the main list is listView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText inputSearch;

  /**
   * Binding of the included no-transactions view, built by its own bind call.
   */
  @NonNull
  public final ViewNoTransactionsBinding noTransactions;

  /**
   * The root LinearLayout itself, not a separate child.
   */
  @NonNull
  public final LinearLayout containerData;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView inaccessibilityMessage;

  private SelfEmployedFragmentTimelinesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull RecyclerView fastFilters,
      @NonNull TextView title, @NonNull EditText searchField,
      @NonNull ViewNoTransactionsBinding noTransactions, @NonNull LinearLayout content,
      @NonNull RecyclerView listView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView inaccessibilityMessage) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.recyclerView = fastFilters;
    this.title = title;
    this.inputSearch = searchField;
    this.noTransactions = noTransactions;
    this.containerData = content;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.inaccessibilityMessage = inaccessibilityMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedFragmentTimelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so parent only supplies layout params. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.self_employed_fragment_timelines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfEmployedFragmentTimelinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timelines_frame;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.fast_filters;
      RecyclerView fastFilters = ViewBindings.findChildViewById(rootView, id);
      if (fastFilters == null) {
        break missingId;
      }

      id = R.id.timelines_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.no_transactions;
      // Looked up as a plain View because only the child binding below knows its inner structure.
      View noTransactions = ViewBindings.findChildViewById(rootView, id);
      if (noTransactions == null) {
        break missingId;
      }
      // Can throw its own NullPointerException naming a missing child inside the included view,
      // before the remaining IDs in this method are checked.
      ViewNoTransactionsBinding binding_noTransactions = ViewNoTransactionsBinding.bind(noTransactions);

      // Cast before the later lookups, so a root of another type fails with ClassCastException
      // ahead of any missing timelines_list, refresh_layout or inaccessibility_message.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.timelines_list;
      RecyclerView recyclerView_ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView_ == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.inaccessibility_message;
      TextView inaccessibilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (inaccessibilityMessage == null) {
        break missingId;
      }

      return new SelfEmployedFragmentTimelinesBinding((LinearLayout) rootView, frameLayout,
          fastFilters, title, searchField, binding_noTransactions, content, recyclerView_,
          refreshLayout, inaccessibilityMessage);
    }
    // id holds whichever lookup last ran, that is, the first one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
