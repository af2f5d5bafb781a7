/*
 * Wraps the fragment_application view tree in one object whose final fields hold its toolbar,
 * button, texts, images, layout, scroll view and input views, so callers can reach them without
 * repeated lookups. inflate builds the tree from R.layout.fragment_application and hands its root
 * to bind, and bind can also be called directly on a root that already exists. bind resolves
 * twenty-two child views by ID in a fixed order. It then passes them, with the root cast to
 * ConstraintLayout, to the private constructor, so an instance exists only when every view was
 * found. No field is reassigned after construction.
 */
package ru.ralveno.esia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.esia.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.common.MaskedEditText;
import ru.ralveno.ui.widgets.textinput.TextInputView;
import ru.ralveno.ui.widgets.textinput.TextInputViewSnils;

/**
 * Implements ViewBinding so that code written for any binding can reach this tree through getRoot.
 */
public final class FragmentApplicationBinding implements ViewBinding {
  /**
   * The root passed to bind, kept privately and exposed only through getRoot; unlike the public
   * fields it is not the result of a lookup.
   */
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once a binding exists, because bind returns before the
   * constructor whenever a lookup gives null.
   */
  @NonNull
  public final Button button;

  @NonNull
  public final TextInputView firstInput;

  @NonNull
  public final TextInputView secondInput;

  @NonNull
  public final TextInputView thirdInput;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final MaskedEditText maskedInput;

  @NonNull
  public final TextInputView fourthInput;

  @NonNull
  public final TextInputView fifthInput;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextInputView sixthInput;

  @NonNull
  public final TextInputView seventhInput;

  @NonNull
  public final TextInputView eighthInput;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextInputView ninthInput;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputView tenthInput;

  @NonNull
  public final TextInputViewSnils snilsInput;

  @NonNull
  public final MaskedEditText maskedInputSecond;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextInputView eleventhInput;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Private, so bind is the only way to build a binding and its null checks cannot be skipped;
   * each argument is stored in the field of the same name.
   */
  private FragmentApplicationBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextInputView firstInput, @NonNull TextInputView secondInput,
      @NonNull TextInputView thirdInput, @NonNull TextView firstText,
      @NonNull MaskedEditText maskedInput, @NonNull TextInputView fourthInput,
      @NonNull TextInputView fifthInput, @NonNull ImageView firstImage,
      @NonNull TextView secondText, @NonNull TextInputView sixthInput,
      @NonNull TextInputView seventhInput, @NonNull TextInputView eighthInput,
      @NonNull LinearLayout layout, @NonNull TextInputView ninthInput,
      @NonNull ScrollView scrollView, @NonNull TextInputView tenthInput,
      @NonNull TextInputViewSnils snilsInput, @NonNull MaskedEditText maskedInputSecond,
      @NonNull ImageView secondImage, @NonNull TextInputView eleventhInput,
      @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.firstText = firstText;
    this.maskedInput = maskedInput;
    this.fourthInput = fourthInput;
    this.fifthInput = fifthInput;
    this.firstImage = firstImage;
    this.secondText = secondText;
    this.sixthInput = sixthInput;
    this.seventhInput = seventhInput;
    this.eighthInput = eighthInput;
    this.layout = layout;
    this.ninthInput = ninthInput;
    this.scrollView = scrollView;
    this.tenthInput = tenthInput;
    this.snilsInput = snilsInput;
    this.maskedInputSecond = maskedInputSecond;
    this.secondImage = secondImage;
    this.eleventhInput = eleventhInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when attaching is requested. The parent is still
    // passed so the root gets layout parameters from it, and the attach itself is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_application, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Attaching happens before bind, so a returned binding's root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentApplicationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to report its ID.
    int id;
    // id is written before every lookup, so when a break leaves this block it still holds the ID
    // of the view that was not found.
    missingId: {
      // Lookups run in this order and stop at the first miss. If both button and secondInput were
      // absent, only the button's ID would be reported.
      id = R.ViewIds.button;
      // findChildViewById searches under rootView rather than matching rootView itself, so the
      // root cannot stand in for a required child.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.ViewIds.application_first_input;
      TextInputView firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_second_input;
      TextInputView secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_third_input;
      TextInputView thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewIds.application_masked_input;
      MaskedEditText maskedInput = ViewBindings.findChildViewById(rootView, id);
      if (maskedInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_fourth_input;
      TextInputView fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_fifth_input;
      TextInputView fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewIds.application_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.application_sixth_input;
      TextInputView sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_seventh_input;
      TextInputView seventhInput = ViewBindings.findChildViewById(rootView, id);
      if (seventhInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_eighth_input;
      TextInputView eighthInput = ViewBindings.findChildViewById(rootView, id);
      if (eighthInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.ViewIds.application_ninth_input;
      TextInputView ninthInput = ViewBindings.findChildViewById(rootView, id);
      if (ninthInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ViewIds.application_tenth_input;
      TextInputView tenthInput = ViewBindings.findChildViewById(rootView, id);
      if (tenthInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_snils_input;
      TextInputViewSnils snilsInput = ViewBindings.findChildViewById(rootView, id);
      if (snilsInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_masked_input_second;
      MaskedEditText maskedInputSecond = ViewBindings.findChildViewById(rootView, id);
      if (maskedInputSecond == null) {
        break missingId;
      }

      id = R.ViewIds.application_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewIds.application_eleventh_input;
      TextInputView eleventhInput = ViewBindings.findChildViewById(rootView, id);
      if (eleventhInput == null) {
        break missingId;
      }

      id = R.ViewIds.application_toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all twenty-two lookups have succeeded.
      return new FragmentApplicationBinding((ConstraintLayout) rootView, button, firstInput,
          secondInput, thirdInput, firstText, maskedInput, fourthInput, fifthInput, firstImage,
          secondText, sixthInput, seventhInput, eighthInput, layout, ninthInput, scrollView,
          tenthInput, snilsInput, maskedInputSecond, secondImage, eleventhInput, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so a missing secondInput gives a name ending in application_second_input.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource error, when a required view is missing.
    // The message is the fixed prefix joined to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
