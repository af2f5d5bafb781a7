/*
 * Gives typed access to the item_timeline_list_header_layout views: a divider and a title inside a
 * RelativeLayout root. inflate builds the view tree and passes its root to bind. bind finds
 * headerDivider, takes the root as containerLayout, then finds headerTitle, and passes all three
 * with the root to the private constructor. containerLayout and getRoot() are therefore the same
 * view. A missing divider or title gives a NullPointerException naming that id.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ItemTimelineListHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * The root itself, not a child looked up by id.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView titleText;

  private ItemTimelineListHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerView, @NonNull RelativeLayout containerLayout,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineListHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. With attachToParent true the parent must be non-null for the manual
    // addView.
    View root = inflater.inflate(R.layout.item_timeline_list_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineListHeaderLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If headerDivider is missing, the root cast and title lookup never run and the message names
    // headerDivider. If only headerTitle is missing, id holds R.id.headerTitle at the break.
    missingId: {
      id = R.id.headerDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast here, between the two lookups. A non-RelativeLayout root throws
      // ClassCastException only after the divider was found.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemTimelineListHeaderLayoutBinding((RelativeLayout) rootView, dividerView,
          containerLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
