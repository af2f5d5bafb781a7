package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widget.chat.itempicker.ChatBaseModelContainerItem;

/**
 * Binding for a picker cell; cellLayout is the root view itself.
 */
public final class ItemChatPickerCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout cellLayout;

  public final View divider;

  public final ChatBaseModelContainerItem itemContainer;

  public final ConstraintLayout pickerContainer;

  public final RadioButton selectRadio;

  private ItemChatPickerCellBinding(ConstraintLayout rootView,
      ConstraintLayout cellLayout, ConstraintLayout pickerContainer,
      View divider, ChatBaseModelContainerItem itemContainer,
      RadioButton selectRadio) {
    this.rootView = rootView;
    this.cellLayout = cellLayout;
    this.divider = divider;
    this.itemContainer = itemContainer;
    this.pickerContainer = pickerContainer;
    this.selectRadio = selectRadio;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemChatPickerCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatPickerCellBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing view can be reported.
      ConstraintLayout cellLayout = (ConstraintLayout) rootView;

      id = R.ChatId.o1;
      ConstraintLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.ChatId.F1;
      // divider is typed as a plain View, so any view class under this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ChatId.h2;
      ChatBaseModelContainerItem itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.ChatId.q2;
      RadioButton selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      // rootView and cellLayout are the same object, so getRoot() and cellLayout return one view.
      return new ItemChatPickerCellBinding((ConstraintLayout) rootView, cellLayout,
          pickerContainer, divider, itemContainer, selectRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
