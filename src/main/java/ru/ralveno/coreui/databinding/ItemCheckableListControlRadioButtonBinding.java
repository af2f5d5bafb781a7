/*
 * Binds the two required children of the checkable-list radio-button row, a ControlView and a
 * divider View, to final fields beside its ConstraintLayout root. inflate builds the view tree and
 * hands it to bind. bind fetches each child by id and constructs the holder only when both are
 * found; otherwise it throws.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.controls.ControlView;

public final class ItemCheckableListControlRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final View dividerView;

  private ItemCheckableListControlRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView controlView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableListControlRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout parameters from the parent.
    // Attachment, when requested, happens next through addView.
    View root = inflater.inflate(R.layout.item_checkable_list_control_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableListControlRadioButtonBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // The lookups run in this order and id keeps the last one tried. So if control_view exists but
    // divider_view does not, the exception names divider_view.
    missingId: {
      id = R.ViewIds.control_view;
      ControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemCheckableListControlRadioButtonBinding((ConstraintLayout) rootView,
          controlView, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
