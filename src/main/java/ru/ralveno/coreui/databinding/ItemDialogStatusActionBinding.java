/*
 * Binds the dialog status action layout: a start icon, an end icon and a label TextView found by
 * id, plus the root exposed a second time as actionContainer. inflate builds the tree and calls
 * bind. bind tries the ids in order and throws naming the first one it cannot find.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ItemDialogStatusActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView startIconView;

  @NonNull
  public final ImageView endIconView;

  /**
   * This is the same object as rootView; bind assigns it from the root cast rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout actionContainer;

  @NonNull
  public final TextView actionText;

  private ItemDialogStatusActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView startIconView, @NonNull ImageView endIconView,
      @NonNull ConstraintLayout actionContainer, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.startIconView = startIconView;
    this.endIconView = endIconView;
    this.actionContainer = actionContainer;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogStatusActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dialog_status_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogStatusActionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    missingId: {
      id = R.ViewIds.start_icon_view;
      ImageView startIconView = ViewBindings.findChildViewById(rootView, id);
      if (startIconView == null) {
        break missingId;
      }

      // The end icon is found under side_icon_view, so a layout change to that id must be mirrored
      // here.
      id = R.ViewIds.side_icon_view;
      ImageView endIconView = ViewBindings.findChildViewById(rootView, id);
      if (endIconView == null) {
        break missingId;
      }

      // There is no lookup or null check because the container is the root itself. A root that is
      // not a ConstraintLayout throws ClassCastException here, before label_text is tried.
      ConstraintLayout actionContainer = (ConstraintLayout) rootView;

      // actionText comes from the shared label_text id, the same id used for other text children
      // in this package.
      id = R.ViewIds.label_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ItemDialogStatusActionBinding((ConstraintLayout) rootView, startIconView,
          endIconView, actionContainer, actionText);
    }
    // At this point id holds whichever of start_icon_view, side_icon_view or label_text failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
