/*
 * View binding for the item_deep_search_event_item row: a ConstraintLayout root holding five text
 * views, a divider and a circular avatar image. inflate creates the row unattached, optionally
 * adds it to the parent, and passes the root to bind. bind resolves every child by id and fails
 * with a NullPointerException naming the first one that is missing.
 */
package ru.ralveno.deep_search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deep_search.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemDeepSearchEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Parameters follow the order in which bind looks the views up, not the order of the field
   * declarations, so callers must match them by position.
   */
  private ItemDeepSearchEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fifthText, @NonNull TextView firstText, @NonNull View divider,
      @NonNull CircleImageView avatarImage, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.divider = divider;
    this.avatarImage = avatarImage;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepSearchEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as the row root. Adding it manually
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_deep_search_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepSearchEventItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // On any failed lookup the break skips the constructor call, and id is left as the id of the
    // missing child.
    missingId: {
      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view type under that id satisfies the
      // binding.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The cast needs the row root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ItemDeepSearchEventItemBinding((ConstraintLayout) rootView, fifthText, firstText,
          divider, avatarImage, secondText, thirdText, fourthText);
    }
    // Converts the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
