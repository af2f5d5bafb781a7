/*
 * Binds the text input layout, a ConstraintLayout holding a masked edit text, a text input view
 * and a hint text. inflate creates the layout detached, optionally adds it to a parent, then calls
 * bind. bind resolves the three children by id in order and throws with the first missing id.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.common.MaskedEditText;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class InputTextFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the masked edit widget; the view under this id must be of that class.
   */
  @NonNull
  public final MaskedEditText maskedInput;

  @NonNull
  public final TextInputView textInput;

  @NonNull
  public final TextView hintText;

  private InputTextFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText maskedInput, @NonNull TextInputView textInput,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.maskedInput = maskedInput;
    this.textInput = textInput;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root for bind; attachToParent true then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.inputTextFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order sets which id is reported when several are missing: maskedInput first, then
      // textInput, then the hint.
      id = R.id.maskedInput;
      MaskedEditText maskedInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedInput == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // hintText is resolved through the primaryText id.
      id = R.id.primaryText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new InputTextFragmentBinding((ConstraintLayout) rootView, maskedInput, textInput,
          hintText);
    }
    // The message ends with the full resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
