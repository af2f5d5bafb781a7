package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

/**
 * Binding for the timeline header bar (a merge layout inflated into its parent), read by TimelineHeaderBarView and TimelinesFragment.
 */
public final class ViewTimelineHeaderBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout filtersGroup;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  private ViewTimelineHeaderBarBinding(@NonNull View rootView, @NonNull LinearLayout content, @NonNull LinearLayout filtersGroup, @NonNull RecyclerView filtersRecyclerView) {
    this.rootView = rootView;
    this.content = content;
    this.filtersGroup = filtersGroup;
    this.filtersRecyclerView = filtersRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimelineHeaderBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_timeline_header_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTimelineHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_bar_content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filters_group;
      LinearLayout filtersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersGroup == null) {
        break missingId;
      }

      id = R.id.filters_recycler_view;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      return new ViewTimelineHeaderBarBinding(rootView, content, filtersGroup, filtersRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
