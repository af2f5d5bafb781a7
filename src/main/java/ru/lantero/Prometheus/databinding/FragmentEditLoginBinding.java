/*
 * Wraps the views of a login-editing layout under a ConstraintLayout root: an action button, two
 * TextInputView fields and a Toolbar2. inflate builds the view tree from a layout resource and
 * hands its root to bind. bind resolves the four children by id and either returns the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class FragmentEditLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Set from the first TextInputView that bind looks up, while newLoginInput gets the second.
   * Exchanging their ids in the layout would exchange the two fields.
   */
  @NonNull
  public final TextInputView currentLoginInput;

  @NonNull
  public final TextInputView newLoginInput;

  @NonNull
  public final Toolbar2 toolbar;

  private FragmentEditLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull TextInputView currentLoginInput, @NonNull TextInputView newLoginInput,
      @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.currentLoginInput = currentLoginInput;
    this.newLoginInput = newLoginInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditLoginBinding bind(@NonNull View rootView) {
    // Records the id currently being resolved, for the error path after the block.
    int id;
    missingId: {
      id = 2131361867;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363235;
      TextInputView textInputView1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputView1 == null) {
        break missingId;
      }

      id = 2131365028;
      TextInputView textInputView2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputView2 == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar2 toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the inflated root has another
      // class.
      return new FragmentEditLoginBinding((ConstraintLayout) rootView, button, textInputView1,
          textInputView2, toolbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentEditLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false, so the parent only supplies layout params.
    // Attaching is done separately below, which lets bind always run on the new root itself.
    View root = inflater.inflate(2131558732, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
