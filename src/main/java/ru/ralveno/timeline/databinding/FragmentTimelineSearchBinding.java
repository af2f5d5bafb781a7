/*
 * Binds the search screen's inflated layout to typed view references. inflate builds the view tree
 * from R.layout.fragment_timeline_search and passes it to bind. bind looks up twelve child views
 * by ID in a fixed order and stops at the first one that is absent. When all twelve are present,
 * it wraps them, with the root cast to ConstraintLayout, in a holder whose public final fields are
 * set once in the private constructor. Callers then read views from the holder instead of looking
 * them up again.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import ru.ralveno.timeline.R;

public final class FragmentTimelineSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the TextView found under R.id.search_header.
   */
  @NonNull
  public final TextView textSearchDescription;

  /**
   * Holds the FlexboxLayout found under R.id.search_tags.
   */
  @NonNull
  public final FlexboxLayout flexBoxMerchants;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Holds the Group found under R.id.search_content_group; a ConstraintLayout Group has no layout
   * of its own and drives the visibility of the views it references.
   */
  @NonNull
  public final Group groupOverLimitSearchQuery;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final TextView textSearchEmpty;

  /**
   * Holds the TextView found under R.id.search_amount.
   */
  @NonNull
  public final TextView cancelText;

  /**
   * Holds the TextView found under R.id.search_date.
   */
  @NonNull
  public final TextView textOverLimitSearchAction;

  @NonNull
  public final TextView resultCountTextView;

  /**
   * Only bind calls this, and arguments map to fields by position, so the header, tags, content
   * group, edit text, empty, amount and date views land in fields with different names. Reordering
   * the arguments in bind would swap views of the same type, such as the TextViews, without a
   * compile error.
   */
  private FragmentTimelineSearchBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView headerTextView, @NonNull final FlexboxLayout tagsLayout,
      @NonNull final Guideline startGuideline, @NonNull final Guideline endGuideline,
      @NonNull final Group contentGroup, @NonNull final NestedScrollView scrollView,
      @NonNull final LinearLayout listLayout, @NonNull final EditText searchEditText,
      @NonNull final TextView emptyTextView, @NonNull final TextView amountTextView,
      @NonNull final TextView dateTextView, @NonNull final TextView resultCountTextView) {
    this.rootView = rootView;
    this.textSearchDescription = headerTextView;
    this.flexBoxMerchants = tagsLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.groupOverLimitSearchQuery = contentGroup;
    this.scrollView = scrollView;
    this.listLayout = listLayout;
    this.searchEdit = searchEditText;
    this.textSearchEmpty = emptyTextView;
    this.cancelText = amountTextView;
    this.textOverLimitSearchAction = dateTextView;
    this.resultCountTextView = resultCountTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineSearchBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only LayoutParams; attachment, if
    // requested, happens explicitly on the next lines.
    final View root = inflater.inflate(R.layout.fragment_timeline_search, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // inflate delegates to bind, so both entry points apply the same ID checks and fail the same
    // way.
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineSearchBinding bind(@NonNull final View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was missing. For
    // example, if search_tags is absent, the header lookup succeeds and id is left as
    // R.id.search_tags for the message below.
    missingId: {
      id = R.id.search_header;
      final TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.search_tags;
      final FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.search_start_guideline;
      final Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.search_end_guideline;
      final Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.search_content_group;
      final Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.search_scroll;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_list;
      final LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      final EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_empty;
      final TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.search_amount;
      final TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.search_date;
      final TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.search_result_count;
      final TextView resultCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (resultCountTextView == null) {
        break missingId;
      }

      // The cast expects the layout's root element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException rather than with the missing-ID message.
      return new FragmentTimelineSearchBinding((ConstraintLayout) rootView, headerTextView,
          tagsLayout, startGuideline, endGuideline, contentGroup, scrollView, listLayout,
          searchEditText, emptyTextView, amountTextView, dateTextView, resultCountTextView);
    }
    // This code is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the exception names the absent view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
