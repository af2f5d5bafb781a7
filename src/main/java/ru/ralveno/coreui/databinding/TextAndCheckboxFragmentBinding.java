/*
 * Gives typed access to the text-and-checkbox fragment layout: a ControlView, a TextInputView and
 * a description TextView inside a ConstraintLayout root. inflate creates the tree from
 * R.layout.text_and_checkbox_fragment and passes the root to bind. bind resolves the three
 * children by ID in order and throws on the first missing one.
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
import ru.ralveno.ui.widgets.controls.ControlView;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class TextAndCheckboxFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ControlView controlView;

  @NonNull
  public final TextInputView inputView;

  @NonNull
  public final TextView descriptionText;

  private TextAndCheckboxFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlView controlView, @NonNull TextInputView inputView,
      @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.inputView = inputView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it by hand after an
   * unattached inflate.
   */
  @NonNull
  public static TextAndCheckboxFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_and_checkbox_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAndCheckboxFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.control_view;
      ControlView controlView = ViewBindings.findChildViewById(rootView, id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.input_view;
      TextInputView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // descriptionText is filled from the view with ID label_text.
      id = R.id.label_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new TextAndCheckboxFragmentBinding((ConstraintLayout) rootView, controlView, inputView,
          descriptionText);
    }
    // For example, a layout lacking input_view stops there with id equal to R.id.input_view, so
    // label_text is never checked and the message names input_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
