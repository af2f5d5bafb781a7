/*
 * Binds the views of a layout whose root is a FrameLayout, inflated from R.layout.B, into typed
 * fields. inflate builds the tree and calls bind. bind finds eleven child views by id in order,
 * takes the root itself as contentFrame, and builds the binding only if every lookup succeeds.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class FragmentShowDebtOnCardBinding implements ViewBinding {
  /**
   * Same object as contentFrame, since bind fills both from the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusView;

  /**
   * Not looked up by id: bind assigns the root view to it. It can therefore never be missing, only
   * of the wrong class.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView noteView;

  private FragmentShowDebtOnCardBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView,
      @NonNull ImageView logoView, @NonNull RelativeLayout container, @NonNull TextView titleView,
      @NonNull ImageView arrowIcon, @NonNull TextView subtitleView, @NonNull TextView amountView,
      @NonNull ProgressBar progressBar, @NonNull TextView statusView,
      @NonNull FrameLayout contentFrame, @NonNull TextView footerView, @NonNull TextView noteView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.logoView = logoView;
    this.container = container;
    this.titleView = titleView;
    this.arrowIcon = arrowIcon;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
    this.progressBar = progressBar;
    this.statusView = statusView;
    this.contentFrame = contentFrame;
    this.footerView = footerView;
    this.noteView = noteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches. The root is added to parent only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static FragmentShowDebtOnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.B, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowDebtOnCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each search so that the exception after the block can name the
      // view that was not found.
      id = R.ViewIds.t0;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.D2;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.ViewIds.F2;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ViewIds.G2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ViewIds.v3;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.ViewIds.X3;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.ViewIds.b5;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.ViewIds.m6;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.ViewIds.W6;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence, so a root that is not a FrameLayout
      // throws ClassCastException before footerView and noteView are searched. The constructor
      // call below casts the same object again.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.ViewIds.V7;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.ViewIds.ca;
      TextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return views.
      return new FragmentShowDebtOnCardBinding((FrameLayout) rootView, iconView, logoView, container,
          titleView, arrowIcon, subtitleView, amountView, progressBar, statusView, contentFrame,
          footerView, noteView);
    }
    // id still holds the one whose lookup returned null, because the contentFrame step assigns no
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
