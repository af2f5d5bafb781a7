/*
 * Binds a FrameLayout list cell from layout U to its CheckBox, divider and label text. inflate
 * creates the cell, adds it to the parent when asked, then calls bind. bind looks up the three
 * children by id and throws an exception naming the first id not found.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class ViewHolderCheckboxCellItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelText;

  private ViewHolderCheckboxCellItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckBox checkBox, @NonNull View divider, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCheckboxCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type, while adding the view waits for the check below.
    View root = inflater.inflate(R.layout.U, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCheckboxCellItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The order is f0, C0, M0, so a cell missing only M0 still resolves the checkbox and divider
    // before the exception names M0.
    missingId: {
      id = R.id.f0;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.C0;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.M0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all three children are found.
      return new ViewHolderCheckboxCellItemBinding((FrameLayout) rootView, checkBox, divider,
          labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
