/*
 * Wraps the views of R.layout.e in a single object, built either from a fresh inflation or from an
 * existing root. inflate inflates detached, attaches to the parent only when asked, and delegates
 * to bind. bind resolves seven children by id in a fixed order, aborts with a NullPointerException
 * naming the first absent one, and otherwise builds the binding. contentLayout is not a separate
 * view: it is the root itself.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.common.MaskedEditText;
import ru.ralveno.ui.widgets.textinput.TextInputView;
import ru.ralveno.ui.widgets.textinput.TextInputViewPhoneNumber;

public final class FragmentAddCustomUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton submitButton;

  public final MaskedEditText maskedNameInput;

  public final EditText plainInput;

  public final TextInputView textInput;

  public final TextInputViewPhoneNumber phoneNumberInput;

  public final ConstraintLayout contentLayout;

  public final TextView hintText;

  public final TextView titleText;

  /**
   * Reachable only from bind, which passes non-null views, so callers can use every public field
   * without null checks.
   */
  private FragmentAddCustomUserBinding(ConstraintLayout rootView,
      MaterialButton submitButton, MaskedEditText maskedNameInput,
      EditText plainInput, TextInputView textInput,
      TextInputViewPhoneNumber phoneNumberInput, ConstraintLayout contentLayout,
      TextView hintText, TextView titleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.maskedNameInput = maskedNameInput;
    this.plainInput = plainInput;
    this.textInput = textInput;
    this.phoneNumberInput = phoneNumberInput;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAddCustomUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment is left to the explicit addView.
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAddCustomUserBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the shared throw below, with id
    // left at the value that failed. A view present under the id but of the wrong class throws
    // ClassCastException at the assignment instead.
    missingId: {
      id = R.id.k;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // R.id.l is also the id bound in DialogPayerAmountBinding. The lookup only searches beneath
      // this root, so the two layouts do not interfere.
      id = R.id.l;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.s;
      MaskedEditText maskedNameInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedNameInput == null) {
        break missingId;
      }

      id = R.id.t;
      EditText plainInput = ViewBindings.findChildViewById(rootView, id);
      if (plainInput == null) {
        break missingId;
      }

      id = R.id.V;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.X;
      TextInputViewPhoneNumber phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      // Cast of the root, so a root of another class stops bind here with ClassCastException
      // before R.id.F0 is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.F0;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      return new FragmentAddCustomUserBinding((ConstraintLayout) rootView, submitButton,
          maskedNameInput, plainInput, textInput, phoneNumberInput, contentLayout, hintText,
          titleText);
    }
    // Reached only through a break. For example, if everything through R.id.X resolves but R.id.F0
    // does not, the exception names R.id.F0's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
