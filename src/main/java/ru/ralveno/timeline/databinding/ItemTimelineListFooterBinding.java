/*
 * Gives typed access to the item_timeline_list_footer layout, whose root is a RelativeLayout
 * holding a LoaderView. inflate builds the view tree and passes its root to bind. bind uses the
 * root as footerLayout and looks up the loader by id, so footerLayout and getRoot() refer to one
 * view. If the loader id is missing, bind throws a NullPointerException naming it.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.widgets.LoaderView;

public final class ItemTimelineListFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final LoaderView loaderView;

  private ItemTimelineListFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerLayout, @NonNull LoaderView loaderView) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.loaderView = loaderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineListFooterBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException before the loader check.
    RelativeLayout footerLayout = (RelativeLayout) rootView;

    // Stops at the first required view that is missing and reports its id.
    int id;
    // Only R.id.loader is required. If it is absent, id holds it at the break and the message
    // names it.
    missingId: {
      id = R.id.loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      return new ItemTimelineListFooterBinding((RelativeLayout) rootView, footerLayout, loaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
