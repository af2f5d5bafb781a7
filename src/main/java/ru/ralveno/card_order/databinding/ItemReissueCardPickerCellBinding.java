/*
 * Binds the item_reissue_card_picker_cell layout, a ConstraintLayout root holding a
 * ReissueCardPickerContent view and a RadioButton. inflate builds the tree and passes it to bind.
 * bind casts the root, then resolves the two children by ID. The root is exposed both as rootView
 * and as cellLayout. Any missing child is thrown by ID name.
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
import ru.ralveno.card_order.ui.card_reissue.adapter.reissue_card_adapter.ReissueCardPickerContent;

public final class ItemReissueCardPickerCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cellLayout;

  @NonNull
  public final ReissueCardPickerContent pickerContent;

  @NonNull
  public final RadioButton radioButton;

  private ItemReissueCardPickerCellBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout cellLayout,
      @NonNull final ReissueCardPickerContent pickerContent,
      @NonNull final RadioButton radioButton) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.pickerContent = pickerContent;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReissueCardPickerCellBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached; parent, when given, only supplies layout parameters.
    final View view = inflater.inflate(R.layout.item_reissue_card_picker_cell, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemReissueCardPickerCellBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if both children are missing; cellLayout and rootView end up as
      // the same object.
      final ConstraintLayout cellLayout = (ConstraintLayout) rootView;
      id = R.id.picker_content;
      // The typed local casts the found view to the custom ReissueCardPickerContent type, so
      // another view type under picker_content throws ClassCastException.
      final ReissueCardPickerContent pickerContent = ViewBindings.findChildViewById(rootView, id);
      if (pickerContent == null) {
        break missingId;
      }
      // The radio button comes from the selector ID, which item_design_type also uses, with an
      // ImageView there; each lookup only searches this root's children.
      id = R.id.selector;
      final RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }
      // Reached only when both children exist; the root is passed twice, as rootView and
      // cellLayout.
      return new ItemReissueCardPickerCellBinding((ConstraintLayout) rootView, cellLayout, pickerContent, radioButton);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
