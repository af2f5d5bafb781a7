/*
 * Binds the views of the fragment_app_update_faq layout to typed fields. inflate inflates the
 * layout without attaching it, adds it to the parent only when asked, then delegates to bind. bind
 * finds each required child by id in the order the fields are declared and stops at the first one
 * that is absent. It reports that child's resource name in a NullPointerException. Only after all
 * children are found does bind cast the root and build the instance, and the private constructor
 * is the only writer of the final fields.
 */
package ru.ralveno.update_app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.update_app.R;

/**
 * Holds the views of fragment_app_update_faq. All thirteen children are required, and the root must
 * be a ConstraintLayout.
 */
public final class FragmentAppUpdateFaqBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final CardView firstCard;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final CardView secondCard;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final Button moreQuestionsButton;

  /**
   * Stores each reference as given; bind has already ensured that none of them is null.
   */
  private FragmentAppUpdateFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull ImageView secondIcon, @NonNull CardView firstCard,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull CardView secondCard,
      @NonNull LinearLayout linearContainer, @NonNull ImageView thirdIcon,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText,
      @NonNull Button moreQuestionsButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.secondIcon = secondIcon;
    this.firstCard = firstCard;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondCard = secondCard;
    this.linearContainer = linearContainer;
    this.thirdIcon = thirdIcon;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.moreQuestionsButton = moreQuestionsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppUpdateFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Passing false keeps the inflater from attaching
    // the view, and the explicit addView below does that when attachToParent is true; that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_update_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdateFaqBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before the search, so the value left in id after a break is the
    // one that was not found. For example, a layout without fifthText reports that name even
    // though the ten earlier lookups succeeded.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.secondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.firstCard;
      // ViewBindings.findChildViewById searches below rootView, and the generic result is cast to
      // the declared type. A view with this id but of another class therefore throws
      // ClassCastException here, not the absent-view error.
      CardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondCard;
      CardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifthText;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixthText;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.moreQuestionsButton;
      Button moreQuestionsButton = ViewBindings.findChildViewById(rootView, id);
      if (moreQuestionsButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after every child was found, so an
      // absent child is reported before a wrong root type.
      return new FragmentAppUpdateFaqBinding((ConstraintLayout) rootView, iconImage, secondIcon,
          firstCard, firstText, secondText, secondCard, linearContainer, thirdIcon, thirdText,
          fourthText, fifthText, sixthText, moreQuestionsButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
