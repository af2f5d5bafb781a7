/*
 * Binds the item_metadata_field layout, a LinearLayout with a PaymentToolView, a MaskedEditText
 * and a TextInputLayout, to final typed fields. inflate creates the tree and delegates to bind.
 * bind checks each required child in turn and returns a binding only when all three are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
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

import com.google.android.material.textfield.TextInputLayout;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.payments.current.widgets.PaymentToolView;
import ru.ralveno.ui.widgets.common.MaskedEditText;

public final class ItemMetadataFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PaymentToolView paymentToolView;

  @NonNull
  public final MaskedEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  private ItemMetadataFieldBinding(@NonNull LinearLayout rootView,
      @NonNull PaymentToolView paymentToolView, @NonNull MaskedEditText inputField,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.paymentToolView = paymentToolView;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetadataFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets parent provide layout params. With attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_metadata_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetadataFieldBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order is paymentToolView, inputField, inputLayout. If inputField and
      // inputLayout are both absent, the message names inputField.
      id = R.id.paymentToolView;
      PaymentToolView paymentToolView = ViewBindings.findChildViewById(rootView, id);
      if (paymentToolView == null) {
        break missingId;
      }

      id = R.id.inputField;
      MaskedEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // inputLayout is found by its own id rather than taken as inputField's parent, so the layout
      // must give it that id.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new ItemMetadataFieldBinding((LinearLayout) rootView, paymentToolView, inputField,
          inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
