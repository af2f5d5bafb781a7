/*
 * Holds the close icon, the accept text and two further text views of a ConstraintLayout
 * toolbar-step view. Like SelfEmployedToolbarStepViewBinding, it offers only bind and uses ids Q2
 * and q3 for secondText and thirdText. bind checks four ids in order and throws an exception that
 * names the first one missing.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class SelfEmployedToolbarStepViewCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView acceptButton;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private SelfEmployedToolbarStepViewCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView acceptButton, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.acceptButton = acceptButton;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfEmployedToolbarStepViewCustomBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // b is checked first, so a layout lacking both b and l0 is reported as missing b.
      id = R.id.b;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The id l0 is expected to be a TextView here, while SelfEmployedToolbarStepViewBinding
      // expects an ImageView under the same id. Each binding therefore fits only a layout whose l0
      // has the view type it expects.
      id = R.id.l0;
      TextView acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.q3;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new SelfEmployedToolbarStepViewCustomBinding((ConstraintLayout) rootView, closeButton,
          acceptButton, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
