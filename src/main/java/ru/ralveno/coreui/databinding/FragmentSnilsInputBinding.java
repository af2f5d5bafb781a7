/*
 * Binds the fragment_snils_input layout. inflate creates the ConstraintLayout tree and passes it
 * to bind. bind finds a masked edit text, a SNILS input view, a title and a hint by id in that
 * order and keeps them in final fields. It stops at the first missing view with a
 * NullPointerException naming that id.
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
import ru.ralveno.ui.widgets.textinput.TextInputViewSnils;

public final class FragmentSnilsInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskedEditText maskedEditText;

  @NonNull
  public final TextInputViewSnils snilsInput;

  /**
   * Bound from the snils_caption id, not from a title id.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView hintView;

  private FragmentSnilsInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskedEditText maskedEditText, @NonNull TextInputViewSnils snilsInput,
      @NonNull TextView titleView, @NonNull TextView hintView) {
    this.rootView = rootView;
    this.maskedEditText = maskedEditText;
    this.snilsInput = snilsInput;
    this.titleView = titleView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnilsInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only; the root is attached afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_snils_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnilsInputBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block to report its resource name.
    int id;
    missingId: {
      // id is updated before each of the four lookups. For example, if only snils_hint is absent,
      // the first three succeed, and the message names snils_hint.
      id = R.id.snils_masked_edit_text;
      MaskedEditText maskedEditText = ViewBindings.findChildViewById(rootView, id);
      if (maskedEditText == null) {
        break missingId;
      }

      id = R.id.snils_input;
      TextInputViewSnils snilsInput = ViewBindings.findChildViewById(rootView, id);
      if (snilsInput == null) {
        break missingId;
      }

      id = R.id.snils_caption;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.snils_hint;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      // Reached once all four views exist; a root that is not a ConstraintLayout fails the cast.
      return new FragmentSnilsInputBinding((ConstraintLayout) rootView, maskedEditText, snilsInput, titleView, hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
