/*
 * Wraps the layout R.layout.f and hands out typed references to its ConstraintLayout root and five
 * required children: a switch, a small button, two guidelines and a text input. Callers either
 * call inflate, which builds the view tree and then passes it to bind, or call bind directly on a
 * tree they already have. bind resolves every child once, and the instance keeps them in final
 * fields, so later access does no lookups. A missing child stops binding with an exception that
 * names that child's resource.
 */
package ru.ralveno.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.intro.R;
import ru.ralveno.ui.widgets.actions.ActionViewSwitch;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;
import ru.ralveno.ui.widgets.textinput.TextInputView;

public final class IntroFragmentWelcomeSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionViewSwitch actionSwitch;

  @NonNull
  public final ButtonSmall button;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextInputView textInput;

  private IntroFragmentWelcomeSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionViewSwitch actionSwitch, @NonNull ButtonSmall button,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull TextInputView textInput) {
    this.rootView = rootView;
    this.actionSwitch = actionSwitch;
    this.button = button;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroFragmentWelcomeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag fixed at false returns the layout's own root rather than the
    // parent, while still letting the parent supply layout params. Attaching is done by hand
    // below, so bind always receives the ConstraintLayout it expects.
    View root = inflater.inflate(R.layout.f, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroFragmentWelcomeSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried.
    // The code after the block turns that ID into the error message, so one variable serves every
    // lookup.
    missingId: {
      id = R.ViewIds.j;
      TextInputView textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.ViewIds.k;
      ActionViewSwitch actionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitch == null) {
        break missingId;
      }

      id = R.ViewIds.m;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.ViewIds.D;
      ButtonSmall button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.F;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new IntroFragmentWelcomeSettingsBinding((ConstraintLayout) rootView, actionSwitch,
          button, guidelineEnd, guidelineStart, textInput);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the absent view. An ID unknown to these resources would raise Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
