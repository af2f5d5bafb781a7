/*
 * Gathers eleven child views of the transfer statuses layout under a ConstraintLayout root: four
 * ImageViews, a FrameLayout, two LinearLayouts and four TextViews. Callers get an instance either
 * through inflate, which builds the tree and passes its root to bind, or through bind on an
 * existing tree. bind checks each child in turn and returns only a fully populated binding,
 * throwing as soon as one child is absent.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentPensionTransferStatusesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final ImageView imageNextStatus;

  @NonNull
  public final ImageView imagePreviousStatus;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout textPrivilegiesLayout;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView textAwaitingMonthDesc;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final LinearLayout layoutMonthText;

  private FragmentPensionTransferStatusesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView firstImageView, @NonNull ImageView imageStatus,
      @NonNull ImageView imageNextStatus, @NonNull ImageView imagePreviousStatus,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout textPrivilegiesLayout,
      @NonNull TextView firstTextView, @NonNull TextView textAwaitingMonthDesc,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull LinearLayout layoutMonthText) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.imageStatus = imageStatus;
    this.imageNextStatus = imageNextStatus;
    this.imagePreviousStatus = imagePreviousStatus;
    this.frameLayout = frameLayout;
    this.textPrivilegiesLayout = textPrivilegiesLayout;
    this.firstTextView = firstTextView;
    this.textAwaitingMonthDesc = textAwaitingMonthDesc;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.layoutMonthText = layoutMonthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPensionTransferStatusesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root instead of parent, so bind
    // receives the view it expects and can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_pension_transfer_statuses, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPensionTransferStatusesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup: a break skips the constructor
    // call and lands on the throw below, with id still set to the failing view's id.
    missingId: {
      id = 2131364103;
      // The search covers the views beneath rootView; rootView itself is not matched even if it
      // carries this id.
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = 2131364125;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = 2131364129;
      ImageView imageNextStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageNextStatus == null) {
        break missingId;
      }

      id = 2131364143;
      ImageView imagePreviousStatus = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviousStatus == null) {
        break missingId;
      }

      id = 2131364584;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131364598;
      LinearLayout textPrivilegiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (textPrivilegiesLayout == null) {
        break missingId;
      }

      id = 2131366547;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131366548;
      TextView textAwaitingMonthDesc = ViewBindings.findChildViewById(rootView, id);
      if (textAwaitingMonthDesc == null) {
        break missingId;
      }

      id = 2131366571;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131366605;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = 2131366694;
      LinearLayout layoutMonthText = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have returned views; the root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentPensionTransferStatusesBinding((ConstraintLayout) rootView, firstImageView,
          imageStatus, imageNextStatus, imagePreviousStatus, frameLayout, textPrivilegiesLayout, firstTextView,
          textAwaitingMonthDesc, thirdTextView, fourthTextView, layoutMonthText);
    }
    // Converts the numeric id into its resource name for the message; for example, a missing
    // fourth text view yields a message ending in that view's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
