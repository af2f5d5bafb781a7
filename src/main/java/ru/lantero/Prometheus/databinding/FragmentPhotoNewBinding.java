/*
 * Wraps one inflated screen layout whose root is a CoordinatorLayout and gives typed, final
 * references to seventeen of its descendant views. Callers either use inflate, which builds the
 * view tree and hands it to bind, or call bind directly on a tree they already hold. bind looks
 * every view up in a fixed order and calls the private constructor only after each lookup returned
 * non-null. The first absent view aborts the whole binding with an exception naming it.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentPhotoNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final View biometryPhotoExplanation;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final View emptyView;

  /**
   * Private, so instances come only from bind. bind passes a located view for every argument, and
   * the constructor simply stores them.
   */
  private FragmentPhotoNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Button gotItButton,
      @NonNull CardView cardView, @NonNull View divider, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ImageView imageClose, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull TextView skipButton, @NonNull TextView secondLabel,
      @NonNull TextView thirdLabel, @NonNull View biometryPhotoExplanation, @NonNull ImageView imageStatus, @NonNull TextView textTitle, @NonNull Button buttonAction, @NonNull View emptyView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.gotItButton = gotItButton;
    this.cardView = cardView;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.imageClose = imageClose;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.skipButton = skipButton;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.biometryPhotoExplanation = biometryPhotoExplanation;
    this.imageStatus = imageStatus;
    this.textTitle = textTitle;
    this.buttonAction = buttonAction;
    this.emptyView = emptyView;
  }

  /**
   * Returns the same root view that bind was given, typed as CoordinatorLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent, when given, is passed to the inflater only so it can build layout parameters
   * suited to that parent's type. Attaching is done separately below.
   */
  @NonNull
  public static FragmentPhotoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new layout root itself rather
    // than the parent, which is what bind needs.
    View root = inflater.inflate(2131558853, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does no inflation. It only searches under rootView, so it works on any tree already built from
   * this layout.
   */
  @NonNull
  public static FragmentPhotoNewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below, with id still
    // set to the missing view. Example: if cardView and divider are both absent, the third lookup
    // breaks first and only cardView's id is reported.
    missingId: {
      id = 2131362319;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when rootView is not a ViewGroup. The result is cast to the declared type, so a view
      // of another class throws ClassCastException here.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = 2131362468;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = 2131363153;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363599;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363890;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363993;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364091;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = 2131364143;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364150;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131366117;
      TextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = 2131366591;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131366745;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // From here the ids come from the app's R class by name rather than as literal numbers. The
      // lookup and the null check behave the same.
      id = R.id.biometryPhotoExplanation;
      View biometryPhotoExplanation = ViewBindings.findChildViewById(rootView, id);
      if (biometryPhotoExplanation == null) {
        break missingId;
      }

      id = R.id.imageStatus;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast runs last, so a wrong
      // root type surfaces only after every child was found.
      return new FragmentPhotoNewBinding((CoordinatorLayout) rootView, constraintLayout, gotItButton,
          cardView, divider, titleText, subtitleText, imageClose, secondImage, thirdImage,
          skipButton, secondLabel, thirdLabel, biometryPhotoExplanation, imageStatus, textTitle, buttonAction, emptyView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
