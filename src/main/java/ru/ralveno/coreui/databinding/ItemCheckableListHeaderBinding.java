/*
 * Holds the title and subtitle TextViews of the checkable-list header layout together with its
 * ConstraintLayout root. inflate creates the tree and passes it to bind, which looks up both views
 * by id. If one is absent, bind throws an exception naming the first missing id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ItemCheckableListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ItemCheckableListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, because the view is added to it by the
    // explicit addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.item_checkable_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableListHeaderBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // title_view is checked before subtitle_view, so if both are missing only title_view appears
    // in the message.
    missingId: {
      id = R.ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new ItemCheckableListHeaderBinding((ConstraintLayout) rootView, titleView,
          subtitleView);
    }
    // getResourceName converts the numeric id held in id into its resource name for the message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
