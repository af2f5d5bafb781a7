/*
 * Binds the fragment_addemail layout to typed fields: an email input, an image button, a save
 * button and a text view under a ConstraintLayout root. inflate builds the view tree and hands it
 * to bind, which finds each child by id in a fixed order. bind either returns a binding whose
 * final fields never change, or throws with the resource name of the first child it could not
 * find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentAddemailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputView emailInput;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ButtonView saveEmailBtn;

  @NonNull
  public final TextView textView;

  private FragmentAddemailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputView emailInput, @NonNull ImageButton imageButton,
      @NonNull ButtonView saveEmailBtn, @NonNull TextView textView) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.imageButton = imageButton;
    this.saveEmailBtn = saveEmailBtn;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddemailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without adding it; the add happens below only when asked, and bind receives the root
    // either way.
    View root = inflater.inflate(R.layout.fragment_addemail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddemailBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      // The lookup returns null when no child has this id. The assignment also casts the result,
      // so a view of another type under this id throws ClassCastException, not the missing-view
      // error.
      id = 2131361973;
      TextInputView emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = 2131362220;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131365863;
      ButtonView saveEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveEmailBtn == null) {
        break missingId;
      }

      id = 2131367042;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast runs only after all four children were found; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentAddemailBinding((ConstraintLayout) rootView, emailInput, imageButton,
          saveEmailBtn, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
