/*
 * Gives typed access to the eleven child views of a dialog layout: a close icon, four other
 * images, a plain view, two linear layouts and three text views. inflate creates the tree from
 * R.layout.m and passes its root to bind. bind looks up each child by id in a fixed order and
 * constructs the instance only when all of them are present. Unlike
 * DialogFragmentCauseDataBinding, the root is held only as rootView and is not exposed under a
 * second name.
 */
package ru.ralveno.selfemployed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.selfemployed.R;

public final class DialogFragmentChangeDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View view;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final LinearLayout personalDataLinear;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final LinearLayout kindAndRegionLinear;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Only bind calls this private constructor, so the null checks there are what guarantee every
   * field is non-null. Several parameters share the ImageView and TextView types, so swapping two
   * arguments in the call would still compile.
   */
  private DialogFragmentChangeDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View view, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull LinearLayout personalDataLinear,
      @NonNull TextView firstText, @NonNull ImageView fourthImage, @NonNull ImageView fifthImage,
      @NonNull LinearLayout kindAndRegionLinear, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.view = view;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.personalDataLinear = personalDataLinear;
    this.firstText = firstText;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.kindAndRegionLinear = kindAndRegionLinear;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChangeDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R.layout.m is inflated without attaching, so parent only supplies layout params. A caller
    // that passes attachToParent as true must also pass a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChangeDataBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // The block exits to the throw on the first null lookup, so a layout missing several children
    // reports only the earliest in this order. For example, if both e1 and Y1 are absent, the
    // message names e1 and Y1 is never searched.
    missingId: {
      id = R.id.m0;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but an unrelated class throws ClassCastException here rather than yielding
      // null.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.J0;
      // The field is typed as plain View, so any widget under J0 satisfies this lookup.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.e1;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.f1;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.g1;
      LinearLayout personalDataLinear = ViewBindings.findChildViewById(rootView, id);
      if (personalDataLinear == null) {
        break missingId;
      }

      id = R.id.h1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.U1;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.W1;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.X1;
      LinearLayout kindAndRegionLinear = ViewBindings.findChildViewById(rootView, id);
      if (kindAndRegionLinear == null) {
        break missingId;
      }

      id = R.id.Y1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.M2;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at construction. A root of another type passes
      // all eleven lookups and then fails here with ClassCastException.
      return new DialogFragmentChangeDataBinding((ConstraintLayout) rootView, closeIcon, view,
          secondImage, thirdImage, personalDataLinear, firstText, fourthImage, fifthImage, kindAndRegionLinear,
          secondText, thirdText);
    }
    // The name is resolved through the root's Resources, so the message shows the resource name
    // and not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
