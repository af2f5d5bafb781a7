/*
 * Wraps the views of a reason-picker cell layout. inflate builds the layout and hands its root to
 * bind, which finds the divider, content and radio button under that root and keeps them, with the
 * root, in final fields. The root also serves as the container field. Callers reach the child
 * views through the public fields. bind throws a NullPointerException naming the first required
 * child it cannot find.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;
import ru.ralveno.card_order.ui.card_reissue.adapter.reissue_reason_adapter.ReissueReasonsPickerContent;

public final class ItemReissueReasonPickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ReissueReasonsPickerContent content;

  @NonNull
  public final RadioButton reasonButton;

  private ItemReissueReasonPickerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull ReissueReasonsPickerContent content, @NonNull RadioButton reasonButton) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.content = content;
    this.reasonButton = reasonButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReissueReasonPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs. parent is still passed so layout params suit it. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_reissue_reason_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReissueReasonPickerCellBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; id keeps the one that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any child is searched. container and rootView end up as the same
      // object.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.content;
      ReissueReasonsPickerContent content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.reasonButton;
      RadioButton reasonButton = ViewBindings.findChildViewById(rootView, id);
      if (reasonButton == null) {
        break missingId;
      }

      return new ItemReissueReasonPickerCellBinding((ConstraintLayout) rootView, container, divider,
          content, reasonButton);
    }
    // Example: if divider and content are found but reasonButton is not, id still holds
    // R.id.reasonButton, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
