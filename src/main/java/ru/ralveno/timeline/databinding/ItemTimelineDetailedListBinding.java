/*
 * Gives typed access to the icon, title and subtitle views of the item_timeline_detailed_list
 * layout. inflate builds the view tree and passes its root to bind. bind finds each child by id,
 * in a fixed order, and hands them to the private constructor, so every field is set once and
 * holds a non-null view. If any of the three ids is absent, bind throws a NullPointerException
 * naming that id instead of returning a binding.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;

public final class ItemTimelineDetailedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final TextView viewData;

  /**
   * Only bind calls this. The title and subtitle arguments are stored as viewTitle and viewData,
   * so callers see the field names, not these parameter names.
   */
  private ItemTimelineDetailedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.viewTitle = title;
    this.viewData = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineDetailedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand when asked, so attachToParent true
    // needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.item_timeline_detailed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineDetailedListBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if the layout has no detailTitle, the icon lookup succeeds, id becomes
    // R.id.detailTitle, the break skips the subtitle lookup, and the message names detailTitle.
    missingId: {
      id = R.id.detailIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.detailTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.detailSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTimelineDetailedListBinding((ConstraintLayout) rootView, icon, title,
          subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
