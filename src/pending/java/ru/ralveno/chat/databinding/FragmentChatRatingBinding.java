package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.FilterButton;
import ru.ralveno.ui.widgets.PochtaRatingBar;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputView;

/**
 * Typed handles to the views of layout R.layout.i, with a ConstraintLayout root. Instances are
 * created only by bind, so all twenty view fields are non-null.
 */
public final class FragmentChatRatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView submitButton;

  @NonNull
  public final ConstraintLayout ratingContainer;

  @NonNull
  public final FilterButton filterOne;

  @NonNull
  public final FilterButton filterTwo;

  @NonNull
  public final FilterButton filterThree;

  @NonNull
  public final FilterButton filterFour;

  @NonNull
  public final FilterButton filterFive;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final PochtaRatingBar ratingBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextInputView commentInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  /**
   * Assigns the fields without checking them. Only bind calls this, after every lookup has
   * succeeded.
   */
  private FragmentChatRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView submitButton, @NonNull ConstraintLayout ratingContainer,
      @NonNull FilterButton filterOne, @NonNull FilterButton filterTwo,
      @NonNull FilterButton filterThree, @NonNull FilterButton filterFour,
      @NonNull FilterButton filterFive, @NonNull Flow flow, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull PochtaRatingBar ratingBar, @NonNull NestedScrollView scrollView,
      @NonNull TextInputView commentInput, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull TextView ratingLabel, @NonNull TextView hintText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.ratingContainer = ratingContainer;
    this.filterOne = filterOne;
    this.filterTwo = filterTwo;
    this.filterThree = filterThree;
    this.filterFour = filterFour;
    this.filterFive = filterFive;
    this.flow = flow;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.ratingBar = ratingBar;
    this.scrollView = scrollView;
    this.commentInput = commentInput;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.ratingLabel = ratingLabel;
    this.hintText = hintText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent's layout params apply while adding the view
    // stays a separate, optional step.
    View root = inflater.inflate(R.layout.i, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Every view below is required. A NullPointerException names the first id whose lookup fails, in
   * the order listed. A root that is not a ConstraintLayout throws a ClassCastException, but only
   * after all lookups succeed.
   */
  @NonNull
  public static FragmentChatRatingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.ChatId.m;
      ButtonView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.ChatId.k1;
      ConstraintLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      // The five FilterButtons are bound from Q1, R1, S1, T1 and U1, in that order. Swapping ids
      // swaps which field receives which view.
      id = R.ChatId.Q1;
      FilterButton filterOne = ViewBindings.findChildViewById(rootView, id);
      if (filterOne == null) {
        break missingId;
      }

      id = R.ChatId.R1;
      FilterButton filterTwo = ViewBindings.findChildViewById(rootView, id);
      if (filterTwo == null) {
        break missingId;
      }

      id = R.ChatId.S1;
      FilterButton filterThree = ViewBindings.findChildViewById(rootView, id);
      if (filterThree == null) {
        break missingId;
      }

      id = R.ChatId.T1;
      FilterButton filterFour = ViewBindings.findChildViewById(rootView, id);
      if (filterFour == null) {
        break missingId;
      }

      id = R.ChatId.U1;
      FilterButton filterFive = ViewBindings.findChildViewById(rootView, id);
      if (filterFive == null) {
        break missingId;
      }

      id = R.ChatId.V1;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The two Guidelines are looked up and stored like any other view, so a layout without them
      // fails to bind.
      id = R.ChatId.Y1;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.ChatId.Z1;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.ChatId.f2;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.ChatId.g2;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.ChatId.r2;
      PochtaRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.ChatId.w2;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.ChatId.E2;
      TextInputView commentInput = ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      id = R.ChatId.F2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ChatId.G2;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.ChatId.I2;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      id = R.ChatId.J2;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.ChatId.K2;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type.
      return new FragmentChatRatingBinding((ConstraintLayout) rootView, submitButton,
          ratingContainer, filterOne, filterTwo, filterThree, filterFour, filterFive, flow,
          startGuideline, endGuideline, leftImage, rightImage, ratingBar, scrollView, commentInput,
          titleText, descriptionText, ratingLabel, hintText, footerText);
    }
    // id is the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
