/*
 * Wraps a dialog layout whose close icon, button, plain view and two text views are exposed as
 * final fields. inflate builds the tree from R.layout.n and delegates to bind. bind resolves the
 * five children in order and throws on the first one missing. The ids m0, q0, J0 and M2 also
 * appear in the other dialog bindings; each lookup is scoped to its own rootView, so sharing ids
 * across layouts causes no clash.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class DialogFragmentSelfEmployedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View view;

  @NonNull
  public final TextView titleText;

  private DialogFragmentSelfEmployedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull Button button, @NonNull TextView messageText,
      @NonNull View view, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.button = button;
    this.messageText = messageText;
    this.view = view;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSelfEmployedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root params suited to parent. Attaching
    // happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSelfEmployedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The lookups run m0, q0, A0, J0, M2. The first null ends the block, so, for example, a layout
    // lacking A0 and M2 reports A0.
    missingId: {
      id = R.id.m0;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.q0;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.A0;
      // The TextView type comes from this assignment's cast. A non-TextView at A0 throws
      // ClassCastException rather than the missing-view error.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.J0;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast is the last check. A non-ConstraintLayout root fails here only after all
      // five lookups pass.
      return new DialogFragmentSelfEmployedBinding((ConstraintLayout) rootView, closeIcon, button,
          messageText, view, titleText);
    }
    // The integer id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
