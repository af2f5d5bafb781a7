/*
 * Binds the layout R.layout.i, a ConstraintLayout holding a button, a progress bar, a recycler, a
 * barrier, two guidelines and four text views, and exposes each as a final field. inflate builds
 * the tree and passes it to bind, which looks up every child once in a fixed order. The lookup
 * stops at the first absent child and reports it by resource name. The constructor only stores
 * what bind found, so nothing is searched again after binding.
 */
package ru.ralveno.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.intro.R;
import ru.ralveno.ui.widgets.buttons.ButtonSmall;

public final class IntroItemIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonSmall button;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView actionText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView subtitleText;

  private IntroItemIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ButtonSmall button, @NonNull Guideline guideline, @NonNull ProgressBar progress,
      @NonNull RecyclerView recycler, @NonNull Guideline guidelineEnd,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.button = button;
    this.guideline = guideline;
    this.progress = progress;
    this.recycler = recycler;
    this.guidelineEnd = guidelineEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroItemIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item's own root, not the parent, which is what bind
    // needs as its starting view.
    View root = inflater.inflate(R.layout.i, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroItemIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported.
    int id;
    // Each lookup that returns null breaks out of this labeled block with id still holding that
    // ID, so the code after the block reports exactly the view that was missing.
    missingId: {
      id = R.ViewIds.c;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.d;
      ButtonSmall button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The value comes from R.ViewIds.m, the same ID the other intro bindings store as
      // guidelineStart; here it fills the field named guideline.
      id = R.ViewIds.m;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.A;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.ViewIds.B;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.ViewIds.F;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.ViewIds.H;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.I;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ViewIds.K;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.ViewIds.L;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The constructor takes eleven positional arguments, and several share the types TextView
      // and Guideline. Two swapped arguments still compile but attach the wrong view to a field,
      // so the order here must match the constructor's parameter list.
      return new IntroItemIntroBinding((ConstraintLayout) rootView, barrier, button, guideline,
          progress, recycler, guidelineEnd, titleText, subtitleText, footerText, actionText);
    }
    // getResourceName turns the stored numeric ID into its readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
