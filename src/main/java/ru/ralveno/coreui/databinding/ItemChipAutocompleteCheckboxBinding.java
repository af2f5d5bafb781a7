/*
 * Connects the chip autocomplete checkbox row layout to a binding holding its CheckBox and label
 * TextView under a ConstraintLayout root. Callers go through inflate, which builds the tree, or
 * through bind on an existing tree. bind returns a holder only when both children are present by
 * id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;

public final class ItemChipAutocompleteCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView labelText;

  private ItemChipAutocompleteCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipAutocompleteCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the root is attached
    // only after inflation has finished.
    View root = inflater.inflate(R.layout.item_chip_autocomplete_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipAutocompleteCheckboxBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // check_box is looked up first; when it is missing, the message names check_box even if
    // label_text is also absent.
    missingId: {
      id = R.ViewIds.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.ViewIds.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemChipAutocompleteCheckboxBinding((ConstraintLayout) rootView, checkBox,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate need not declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
