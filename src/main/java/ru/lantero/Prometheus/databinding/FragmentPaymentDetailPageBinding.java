/*
 * Gives typed access to the views of one inflated layout whose root is a ConstraintLayout and
 * which holds text, image, frame and progress views. inflate builds the view tree from a layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind finds each required
 * child by id in a fixed order and stops at the first one that is absent, throwing with that
 * view's resource name. Otherwise bind passes every view to the private constructor, which stores
 * them in final fields. getRoot returns the same root that bind received.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, since the constructor is private; an instance holds no state
 * beyond the view references it was built with.
 */
public final class FragmentPaymentDetailPageBinding implements ViewBinding {
  /**
   * The root handed to bind; it is private so callers reach it only through getRoot, typed as the
   * ConstraintLayout that the cast in bind guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is assigned once in the constructor from a lookup in bind that was
   * checked for null, so none of them is null on a built instance.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final LinearLayout buttonLayoutOne;

  @NonNull
  public final LinearLayout buttonLayoutTwo;

  @NonNull
  public final FrameLayout actionFrame;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout iconFrameOne;

  @NonNull
  public final FrameLayout iconFrameTwo;

  @NonNull
  public final LinearLayout buttonLayoutThree;

  @NonNull
  public final LinearLayout buttonLayoutFour;

  @NonNull
  public final LinearLayout buttonLayoutFive;

  @NonNull
  public final LinearLayout buttonLayoutSix;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final LinearLayout detailsSummaryLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView commissionView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView feeView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView payerView;

  @NonNull
  public final TextView receiverView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView closeImage;

  /**
   * Takes the views positionally, and many parameters share a type such as TextView or
   * LinearLayout, so reordering the arguments in bind would still compile yet bind the wrong views
   * to fields; there are no checks here because bind has already rejected nulls.
   */
  private FragmentPaymentDetailPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull TextView amountView,
      @NonNull LinearLayout dateLayout, @NonNull LinearLayout feeLayout,
      @NonNull LinearLayout buttonLayoutOne, @NonNull LinearLayout buttonLayoutTwo,
      @NonNull FrameLayout actionFrame, @NonNull FrameLayout contentLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout iconFrameOne,
      @NonNull FrameLayout iconFrameTwo, @NonNull LinearLayout buttonLayoutThree,
      @NonNull LinearLayout buttonLayoutFour, @NonNull LinearLayout buttonLayoutFive,
      @NonNull LinearLayout buttonLayoutSix, @NonNull ConstraintLayout summaryLayout,
      @NonNull ImageView logoImage, @NonNull ImageView statusImage,
      @NonNull TextView balanceView, @NonNull LinearLayout detailsSummaryLayout,
      @NonNull LinearLayout detailsLayout, @NonNull TextView commissionView,
      @NonNull TextView dateView, @NonNull TextView feeView, @NonNull TextView labelView,
      @NonNull TextView noteView, @NonNull TextView payerView, @NonNull TextView receiverView,
      @NonNull TextView statusView, @NonNull TextView timeView, @NonNull TextView titleView,
      @NonNull TextView totalView, @NonNull TextView valueView,
      @NonNull ProgressBar progressBar, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.amountView = amountView;
    this.dateLayout = dateLayout;
    this.feeLayout = feeLayout;
    this.buttonLayoutOne = buttonLayoutOne;
    this.buttonLayoutTwo = buttonLayoutTwo;
    this.actionFrame = actionFrame;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.iconFrameOne = iconFrameOne;
    this.iconFrameTwo = iconFrameTwo;
    this.buttonLayoutThree = buttonLayoutThree;
    this.buttonLayoutFour = buttonLayoutFour;
    this.buttonLayoutFive = buttonLayoutFive;
    this.buttonLayoutSix = buttonLayoutSix;
    this.summaryLayout = summaryLayout;
    this.logoImage = logoImage;
    this.statusImage = statusImage;
    this.balanceView = balanceView;
    this.detailsSummaryLayout = detailsSummaryLayout;
    this.detailsLayout = detailsLayout;
    this.commissionView = commissionView;
    this.dateView = dateView;
    this.feeView = feeView;
    this.labelView = labelView;
    this.noteView = noteView;
    this.payerView = payerView;
    this.receiverView = receiverView;
    this.statusView = statusView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.totalView = totalView;
    this.valueView = valueView;
    this.progressBar = progressBar;
    this.closeImage = closeImage;
  }

  /**
   * Returns the view that bind received, which after inflate is the layout's own top-level view,
   * not the parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout resource and binds it; getRoot on the result is the new view whether or
   * not it was attached.
   */
  @NonNull
  public static FragmentPaymentDetailPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and makes inflate return the new root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(2131558833, parent, false);
    // Attachment is done here by hand so the binding always wraps the inflated root; if bind then
    // throws, the view remains added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child and either returns a complete binding or throws; it never returns
   * a partly filled one.
   */
  @NonNull
  public static FragmentPaymentDetailPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported after the block
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // below, with id still set to that view's id.
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = 2131362483;
      // The lookup's generic result takes the type of the local it is assigned to, so a view that
      // has this id but another class fails with ClassCastException rather than reaching the null
      // check.
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      // Worked example: if amountLayout is found but this lookup returns null, id still equals
      // this value when the break runs, so the exception names this view's resource and not
      // amountLayout's.
      id = 2131362511;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = 2131362518;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = 2131362525;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = 2131363095;
      LinearLayout buttonLayoutOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutOne == null) {
        break missingId;
      }

      id = 2131363096;
      LinearLayout buttonLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutTwo == null) {
        break missingId;
      }

      id = 2131363106;
      FrameLayout actionFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionFrame == null) {
        break missingId;
      }

      id = 2131363109;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363110;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363151;
      FrameLayout iconFrameOne = ViewBindings.findChildViewById(rootView, id);
      if (iconFrameOne == null) {
        break missingId;
      }

      id = 2131363115;
      FrameLayout iconFrameTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconFrameTwo == null) {
        break missingId;
      }

      id = 2131363121;
      LinearLayout buttonLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutThree == null) {
        break missingId;
      }

      id = 2131363122;
      LinearLayout buttonLayoutFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutFour == null) {
        break missingId;
      }

      id = 2131363123;
      LinearLayout buttonLayoutFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutFive == null) {
        break missingId;
      }

      id = 2131363124;
      LinearLayout buttonLayoutSix = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayoutSix == null) {
        break missingId;
      }

      id = 2131363941;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131364108;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131364143;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = 2131365363;
      TextView balanceView = ViewBindings.findChildViewById(rootView, id);
      if (balanceView == null) {
        break missingId;
      }

      id = 2131366262;
      LinearLayout detailsSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsSummaryLayout == null) {
        break missingId;
      }

      id = 2131366263;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131366585;
      TextView commissionView = ViewBindings.findChildViewById(rootView, id);
      if (commissionView == null) {
        break missingId;
      }

      id = 2131366612;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = 2131366617;
      TextView feeView = ViewBindings.findChildViewById(rootView, id);
      if (feeView == null) {
        break missingId;
      }

      id = 2131366627;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131366935;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = 2131366680;
      TextView payerView = ViewBindings.findChildViewById(rootView, id);
      if (payerView == null) {
        break missingId;
      }

      id = 2131366681;
      TextView receiverView = ViewBindings.findChildViewById(rootView, id);
      if (receiverView == null) {
        break missingId;
      }

      id = 2131366693;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131366709;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = 2131366721;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131366722;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = 2131366731;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = 2131367327;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reaching the return below means all lookups, including this last one, found a view.
      id = 2131367328;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root class throws
      // ClassCastException here even though every child lookup passed. The argument order must
      // match the constructor parameter order exactly.
      return new FragmentPaymentDetailPageBinding((ConstraintLayout) rootView, amountLayout,
          amountView, dateLayout, feeLayout, buttonLayoutOne, buttonLayoutTwo, actionFrame,
          contentLayout, headerLayout, iconFrameOne, iconFrameTwo, buttonLayoutThree,
          buttonLayoutFour, buttonLayoutFive, buttonLayoutSix, summaryLayout, logoImage,
          statusImage, balanceView, detailsSummaryLayout, detailsLayout, commissionView, dateView,
          feeView, labelView, noteView, payerView, receiverView, statusView, timeView, titleView,
          totalView, valueView, progressBar, closeImage);
    }
    // This line is only reached through a break, so id is the id of the first view that was not
    // found; getResourceName turns it into a readable package:type/entry name and itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers relying on the
    // @NonNull result never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
