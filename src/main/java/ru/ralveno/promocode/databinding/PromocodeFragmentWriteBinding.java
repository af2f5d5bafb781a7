/*
 * Wraps the promo-code entry layout and hands callers typed references to its views, so they never
 * look views up by id themselves. inflate builds the view tree and passes its root to bind. bind
 * resolves each required child in a fixed order. It then either returns a fully populated instance
 * or throws, naming the first id it could not find.
 */
package ru.ralveno.promocode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.promocode.R;
import ru.ralveno.ui.widgets.buttons.ButtonImage;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class PromocodeFragmentWriteBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextInputView inputField;

  public final TextView labelText;

  /**
   * Refers to the same object as rootView, not to a separate child, so a change made through
   * either field affects one view.
   */
  public final ConstraintLayout contentLayout;

  public final TextView hintText;

  public final TextView messageText;

  public final ButtonImage submitButton;

  public final ProgressBar progressBar;

  private PromocodeFragmentWriteBinding(ConstraintLayout rootView,
      TextInputView inputField, TextView labelText,
      ConstraintLayout contentLayout, TextView hintText,
      TextView messageText, ButtonImage submitButton,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.labelText = labelText;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.messageText = messageText;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PromocodeFragmentWriteBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. The parent still lets the inflater build layout params. When attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.promocode_fragment_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromocodeFragmentWriteBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block past the return and lands on the throw,
    // with id still holding the id that failed.
    missingId: {
      id = R.id.input_field;
      TextInputView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root view itself serves as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root cast above runs before the remaining lookups. A root that is not a
      // ConstraintLayout therefore fails with a ClassCastException instead of the missing-view
      // message.
      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      ButtonImage submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new PromocodeFragmentWriteBinding((ConstraintLayout) rootView, inputField, labelText,
          contentLayout, hintText, messageText, submitButton, progressBar);
    }
    // Example: if hint_text is absent while input_field and label_text exist, id equals
    // R.id.hint_text here, and the message ends with a name of the form package:id/hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
