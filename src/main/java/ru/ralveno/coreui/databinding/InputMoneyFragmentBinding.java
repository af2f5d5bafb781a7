/*
 * Binds the money input layout, a ConstraintLayout holding a label, a money text input widget and
 * a hint text. inflate creates the layout detached, optionally adds it to a parent, and calls
 * bind. bind finds the three children by id in order and throws on the first missing one.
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
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class InputMoneyFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as the money input widget, so the view under this id must be that class or a subclass.
   */
  @NonNull
  public final TextInputViewMoney moneyInput;

  @NonNull
  public final TextView hintText;

  private InputMoneyFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelText, @NonNull TextInputViewMoney moneyInput,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.moneyInput = moneyInput;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMoneyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root as the value passed to bind; with true the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.inputMoneyFragmentLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputMoneyFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.moneyInput;
      TextInputViewMoney moneyInput = ViewBindings.findChildViewById(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      // hintText is resolved through the primaryText id.
      id = R.id.primaryText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout happens only after all three lookups succeed.
      return new InputMoneyFragmentBinding((ConstraintLayout) rootView, labelText, moneyInput,
          hintText);
    }
    // Example: if moneyInput is missing, labelText was found, id is R.id.moneyInput, and the
    // exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
