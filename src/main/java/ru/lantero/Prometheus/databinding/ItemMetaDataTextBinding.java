/*
 * Binds the item_meta_data_text layout, a LinearLayout around one MetaDataEditText, to final
 * fields. inflate produces the tree and calls bind. bind throws a NullPointerException naming
 * inputText when that child is absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.MetaDataEditText;

public final class ItemMetaDataTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MetaDataEditText inputText;

  private ItemMetaDataTextBinding(@NonNull LinearLayout rootView,
      @NonNull MetaDataEditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetaDataTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params. A true attachToParent then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_meta_data_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetaDataTextBinding bind(@NonNull View rootView) {
    // Only one view is required, so a plain null check replaces the labelled block.
    int id = R.id.inputText;
    MetaDataEditText inputText = ViewBindings.findChildViewById(rootView, id);
    if (inputText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemMetaDataTextBinding((LinearLayout) rootView, inputText);
  }
}
