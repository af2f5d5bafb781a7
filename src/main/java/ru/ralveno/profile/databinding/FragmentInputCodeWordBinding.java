/*
 * Binds the fragment_input_code_word layout. inflate creates it unattached, adds it to the parent
 * on request and passes it to bind. bind finds a MaterialButton, a Button, a TextInputView and a
 * Toolbar2 under the ConstraintLayout root. The first missing view stops binding with a
 * NullPointerException naming its resource; otherwise the views are stored in final fields.
 */
package ru.ralveno.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.profile.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentInputCodeWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the code_word_input id.
   */
  @NonNull
  public final TextInputView codeInput;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final Toolbar2 toolbar;

  private FragmentInputCodeWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull Button secondaryButton,
      @NonNull TextInputView codeInput, @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.codeInput = codeInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCodeWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_input_code_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCodeWordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.ViewIds.primary_button;
      // The target type is inferred from the variable, so a view with this id that is not a
      // MaterialButton throws ClassCastException.
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.ViewIds.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.ViewIds.code_word_input;
      TextInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.ViewIds.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws. The constructor order is primary,
      // secondary, input, toolbar, which differs from the order the fields are declared in.
      return new FragmentInputCodeWordBinding((ConstraintLayout) rootView, primaryButton,
          secondaryButton, codeInput, toolbar);
    }
    // id is still the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
