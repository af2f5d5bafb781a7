/*
 * Binds the layout R.layout.h, a ConstraintLayout holding an icon, a title, a subtitle, an action
 * image and two guidelines. inflate builds the tree and passes it to bind, which resolves each
 * child exactly once and stores it in a final field. Later reads need no further lookups. If any
 * child is absent, binding fails with an exception that names that child's resource.
 */
package ru.ralveno.intro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.intro.R;

public final class IntroItemCustomWelcomeStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actionImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private IntroItemCustomWelcomeStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actionImage, @NonNull ImageView icon,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.icon = icon;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroItemCustomWelcomeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this layout's root instead of the parent; any attachment happens in
    // the following step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroItemCustomWelcomeStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported.
    int id;
    // A failed lookup breaks out of the block, leaving id set to the ID that was not found for the
    // message after the block.
    missingId: {
      id = R.ViewIds.a;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.ViewIds.h;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.ViewIds.l;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This reads the same R.ViewIds.m field that IntroFragmentWelcomeSettingsBinding stores as
      // guidelineStart, and R.ViewIds.F below matches its guidelineEnd, so both layouts share
      // those guideline IDs.
      id = R.ViewIds.m;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.ViewIds.n;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.ViewIds.F;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order above. The
      // guidelines and the two text views share types, so swapping a pair still compiles but wires
      // the wrong view to a field.
      return new IntroItemCustomWelcomeStateBinding((ConstraintLayout) rootView, actionImage, icon,
          guidelineEnd, guidelineStart, subtitle, title);
    }
    // The name comes from the resource table, for example a package:id/entry string, and an
    // unknown ID raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
