/*
 * Binds a detailed-timeline button from R.layout.item_timeline_detailed_button. bind finds the
 * icon and the title by ID and reuses the root, cast to ConstraintLayout, as contentLayout. The
 * holder's root and contentLayout are therefore the same view. A missing child raises a
 * NullPointerException naming its ID.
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

public final class ItemTimelineDetailedButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleTextView;

  private ItemTimelineDetailedButtonBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView iconImageView, @NonNull final ConstraintLayout contentLayout,
      @NonNull final TextView titleTextView) {
    this.rootView = rootView;
    this.iconImageView = iconImageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineDetailedButtonBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching is explicit and needs a non-null parent
    // when requested.
    final View root = inflater.inflate(R.layout.item_timeline_detailed_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineDetailedButtonBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.detailed_button_icon;
      final ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so a missing icon is reported by ID before the
      // root's type is checked.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.detailed_button_title;
      final TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast root is passed twice, once as the root and once as contentLayout.
      return new ItemTimelineDetailedButtonBinding(contentLayout, iconImageView, contentLayout, titleTextView);
    }
    // Reached only via a break; id holds R.id.detailed_button_icon or R.id.detailed_button_title,
    // whichever lookup failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
