/*
 * Wraps a ConstraintLayout cell that holds a separator view, a NonTokenizedItemPickerContent child
 * and a RadioButton. inflate builds the tree unattached, attaches it only when asked, then defers
 * to bind. bind casts the root first, then resolves the three children in order, throwing with the
 * first missing resource name.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.non_tokenized_cards.dialogs.non_tokenize.adapter.NonTokenizedItemPickerContent;

public final class ItemNonTokenizedPickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as the private root; both come from the single cast in bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final View separator;

  @NonNull
  public final NonTokenizedItemPickerContent content;

  private ItemNonTokenizedPickerCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull View separator,
      @NonNull NonTokenizedItemPickerContent content, @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.radioButton = radioButton;
    this.separator = separator;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNonTokenizedPickerCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_non_tokenized_picker_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNonTokenizedPickerCellBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Unlike the other bindings, this cast runs before any ID search. A root of the wrong type
      // throws ClassCastException even when children are missing, and never reaches the
      // missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.ViewIds.picker_cell_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.ViewIds.picker_cell_content;
      // The lookup is generic, so the view with this ID must really be a
      // NonTokenizedItemPickerContent. Any other type fails with ClassCastException at this
      // assignment instead of the missing-view error.
      NonTokenizedItemPickerContent content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.ViewIds.picker_cell_radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      return new ItemNonTokenizedPickerCellBinding((ConstraintLayout) rootView, layout, separator,
          content, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
