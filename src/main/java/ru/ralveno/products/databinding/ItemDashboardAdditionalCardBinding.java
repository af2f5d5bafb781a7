/*
 * Binds the view tree of layout r0 to typed fields, one per child view. inflate builds the tree
 * and passes its root to bind. bind looks up each child by id, one at a time, and either returns a
 * new binding or throws a NullPointerException naming the first id it could not find. An instance
 * keeps no state beyond final view references, all set once in bind, which callers read through
 * the public fields and getRoot. The currency-account binding looks up the same ids in the same
 * order, but some land in differently named fields there: A3 becomes thirdImageView here and
 * mobilePayIcon there.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and
 * assigned exactly once there.
 */
public final class ItemDashboardAdditionalCardBinding implements ViewBinding {
  /**
   * The layout's root. The same object is also exposed as contentLayout, so getRoot() and
   * contentLayout are always the same reference.
   */
  private final RelativeLayout rootView;

  public final TextView balanceTextForCurrencyAccount;

  /**
   * Not found by id: bind casts the root itself into this field.
   */
  public final RelativeLayout contentLayout;

  public final LinearLayout contentForCurrencyAccount;

  public final LinearLayout mainTextLine;

  public final ImageView iconImage;

  public final LinearLayout thirdLinearLayout;

  public final ImageView secondImageView;

  public final ImageView thirdImageView;

  public final ImageView iconSecondImage;

  public final RelativeLayout statusContainer;

  public final RelativeLayout secondRelativeLayout;

  public final ImageView mobilePayIcon;

  public final ImageView sixthImageView;

  public final ImageView seventhImageView;

  public final TextView secondText;

  public final ImageView eighthImageView;

  public final ImageView smallIconImage;

  public final ImageView smallIconImageForCurrencyAccount;

  public final LinearLayout fourthLinearLayout;

  public final ImageView eleventhImageView;

  public final TextView statusText;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final TextView fifthTextView;

  public final TextView sixthTextView;

  public final TextView seventhTextView;

  public final LinearLayout fifthLinearLayout;

  /**
   * Stores the views exactly as bind found them, with no null checks, because bind only reaches
   * this call after every lookup has succeeded.
   */
  private ItemDashboardAdditionalCardBinding(RelativeLayout rootView,
      TextView balanceTextForCurrencyAccount, RelativeLayout contentLayout,
      LinearLayout contentForCurrencyAccount, LinearLayout mainTextLine,
      ImageView iconImage, LinearLayout thirdLinearLayout,
      ImageView secondImageView, ImageView thirdImageView, ImageView iconSecondImage,
      RelativeLayout statusContainer, RelativeLayout secondRelativeLayout,
      ImageView mobilePayIcon, ImageView sixthImageView, ImageView seventhImageView,
      TextView secondText, ImageView eighthImageView, ImageView smallIconImage,
      ImageView smallIconImageForCurrencyAccount, LinearLayout fourthLinearLayout,
      ImageView eleventhImageView, TextView statusText, TextView thirdTextView,
      TextView fourthTextView, TextView fifthTextView, TextView sixthTextView,
      TextView seventhTextView, LinearLayout fifthLinearLayout) {
    this.rootView = rootView;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.contentLayout = contentLayout;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.mainTextLine = mainTextLine;
    this.iconImage = iconImage;
    this.thirdLinearLayout = thirdLinearLayout;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.iconSecondImage = iconSecondImage;
    this.statusContainer = statusContainer;
    this.secondRelativeLayout = secondRelativeLayout;
    this.mobilePayIcon = mobilePayIcon;
    this.sixthImageView = sixthImageView;
    this.seventhImageView = seventhImageView;
    this.secondText = secondText;
    this.eighthImageView = eighthImageView;
    this.smallIconImage = smallIconImage;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.fourthLinearLayout = fourthLinearLayout;
    this.eleventhImageView = eleventhImageView;
    this.statusText = statusText;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.fifthLinearLayout = fifthLinearLayout;
  }

  /**
   * Narrows the View return type declared by ViewBinding to RelativeLayout, so callers need no
   * cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Use this when the layout still has to be built; call bind directly for a tree that was
   * inflated elsewhere.
   */
  public static ItemDashboardAdditionalCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater returns the inflated root rather than parent, so bind
    // always receives the layout's own root view.
    View root = inflater.inflate(R.layout.r0, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws here, after the root has already been added to parent
    // when attachment was requested.
    return bind(root);
  }

  public static ItemDashboardAdditionalCardBinding bind(View rootView) {
    // Looks up every required child in order; the first one missing is reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. id still holds
    // the id that failed, which the code after the block turns into a resource name.
    missingId: {
      // id is assigned before each lookup so that it always names the child currently being
      // searched for.
      id = R.id.V;
      // findChildViewById is generic, so a child that exists but is not a TextView fails here with
      // ClassCastException, not with the missing-view message.
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so no id is recorded for it. A root that is not a
      // RelativeLayout throws ClassCastException, but only after child V has been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.c2;
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.d2;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.id.w3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.x3;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.z3;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.A3;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondImage == null) {
        break missingId;
      }

      // Typed RelativeLayout here, so the child with id a5 must be one, or the assignment throws
      // ClassCastException.
      id = R.id.a5;
      RelativeLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.d5;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.j5;
      ImageView mobilePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobilePayIcon == null) {
        break missingId;
      }

      id = R.id.Q5;
      ImageView sixthImageView = ViewBindings.findChildViewById(rootView, id);
      if (sixthImageView == null) {
        break missingId;
      }

      id = R.id.X5;
      ImageView seventhImageView = ViewBindings.findChildViewById(rootView, id);
      if (seventhImageView == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.i7;
      ImageView eighthImageView = ViewBindings.findChildViewById(rootView, id);
      if (eighthImageView == null) {
        break missingId;
      }

      id = R.id.A7;
      ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImage == null) {
        break missingId;
      }

      id = R.id.B7;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.H7;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.J7;
      ImageView eleventhImageView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhImageView == null) {
        break missingId;
      }

      id = R.id.N7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fa;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.pa;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      // Last of the 26 lookups; control reaches the constructor only when all of them found a
      // view.
      id = R.id.sa;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      // contentLayout is passed twice: once as rootView and once for the public field of that
      // name.
      return new ItemDashboardAdditionalCardBinding(contentLayout, balanceTextForCurrencyAccount, contentLayout,
          contentForCurrencyAccount, mainTextLine, iconImage, thirdLinearLayout,
          secondImageView, thirdImageView, iconSecondImage, statusContainer,
          secondRelativeLayout, mobilePayIcon, sixthImageView, seventhImageView, secondText,
          eighthImageView, smallIconImage, smallIconImageForCurrencyAccount, fourthLinearLayout, eleventhImageView,
          statusText, thirdTextView, fourthTextView, fifthTextView, sixthTextView,
          seventhTextView, fifthLinearLayout);
    }
    // Reached only through a break. For example, if V and c2 are found but d2 is absent, id still
    // equals R.id.d2, and getResourceName gives a name of the form package:id/d2.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that carries the name, so the failure points at the first
    // missing child rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
