/*
 * Binds a checkable list item whose ConstraintLayout root contains a single control view widget.
 * inflate creates the item detached, optionally adds it to a parent, then calls bind. bind
 * resolves the one child by id or throws naming that id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.controls.ControlView;

public final class ItemCheckableListControlCheckBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the control view widget; the view under this id must be that class.
   */
  @NonNull
  public final ControlView controlView;

  private ItemCheckableListControlCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView controlView) {
    this.rootView = rootView;
    this.controlView = controlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckableListControlCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item root for bind; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.itemCheckableListControlCheckBoxLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckableListControlCheckBoxBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early only if the control view is absent.
    missingId: {
      id = R.id.controlView;
      ControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; another root type throws ClassCastException.
      return new ItemCheckableListControlCheckBoxBinding((ConstraintLayout) rootView, controlView);
    }
    // With one lookup, the error can only name the controlView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
