package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralveno.selfemployed.R;
import ru.ralveno.ui.widgets.textinput.TextInputView;

/**
 * Binding of the operation_input_dialog_fragment layout; every listed child view is required.
 */
public final class OperationInputDialogFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  public final TextInputView firstInput;

  public final TextInputView secondInput;

  public final TextInputView moneyInput;

  public final Button addServiceButton;

  private OperationInputDialogFragmentBinding(LinearLayout rootView, TextView label, TextInputView firstInput, TextInputView secondInput, TextInputView moneyInput, Button addServiceButton) {
    this.rootView = rootView;
    this.label = label;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.moneyInput = moneyInput;
    this.addServiceButton = addServiceButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OperationInputDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.operation_input_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OperationInputDialogFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OperationInputDialogFragmentBinding bind(View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.first_input;
      TextInputView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      TextInputView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.money_input;
      TextInputView moneyInput = ViewBindings.findChildViewById(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.add_service_button;
      Button addServiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addServiceButton == null) {
        break missingId;
      }

      return new OperationInputDialogFragmentBinding((LinearLayout) rootView, label, firstInput, secondInput, moneyInput, addServiceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
