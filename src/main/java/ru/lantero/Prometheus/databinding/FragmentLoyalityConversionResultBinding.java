/*
 * Binds a conversion-result screen with a RelativeLayout root. The root holds a LinearLayout, two
 * inner ConstraintLayouts, two circular images, a plain divider view, eight texts and a button
 * that leads to the main screen. inflate creates the tree and delegates to bind. bind checks
 * fifteen required children in order, stops at the first missing one and throws with its name. The
 * constructor is private, so a binding can be made only through bind with every view present.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Callers read views through these final public fields. Only getRoot exposes the root.
 */
public final class FragmentLoyalityConversionResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final CircleImageView secondAvatarImage;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final TextView noteText;

  /**
   * dividerView is typed as plain View, so any view class under its id is accepted.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button toMain;

  /**
   * Eight TextView and two ConstraintLayout parameters share types. The argument order in bind
   * must match this list exactly, or the wrong views land in fields with no compile error.
   */
  private FragmentLoyalityConversionResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout firstContainer,
      @NonNull ConstraintLayout secondContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText, @NonNull TextView amountText,
      @NonNull TextView balanceText, @NonNull CircleImageView avatarImage,
      @NonNull CircleImageView secondAvatarImage, @NonNull View dividerView,
      @NonNull TextView footerText, @NonNull TextView captionText, @NonNull TextView noteText, @NonNull Button toMain) {
    // Fields are matched by name, so this assignment order may differ from the parameter order.
    this.rootView = rootView;
    this.toMain = toMain;
    this.avatarImage = avatarImage;
    this.balanceText = balanceText;
    this.captionText = captionText;
    this.titleText = titleText;
    this.footerText = footerText;
    this.firstContainer = firstContainer;
    this.secondAvatarImage = secondAvatarImage;
    this.secondContainer = secondContainer;
    this.noteText = noteText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.linearLayout = linearLayout;
    this.valueText = valueText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyalityConversionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attachToRoot is false. The parent only
    // shapes the root's layout parameters.
    View root = inflater.inflate(2131558782, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyalityConversionResultBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out with id naming that lookup. Later lookups are skipped, so
    // at most one missing id is ever reported.
    missingId: {
      id = 2131364555;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364572;
      // The assignment casts to ConstraintLayout, so a view of another class under this id throws
      // ClassCastException.
      ConstraintLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131364624;
      ConstraintLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131364675;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131366754;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131367051;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131367250;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131367251;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131367294;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131367295;
      CircleImageView secondAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImage == null) {
        break missingId;
      }

      id = 2131367310;
      // Because this lookup targets View, it can fail only by being absent, never by type.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131367321;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131367322;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131367353;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // This file does not import an R class, and its package differs from the app's, so the app's
      // R is written with its full package name.
      id = ru.lantero.Prometheus.R.id.to_main;
      Button toMain = ViewBindings.findChildViewById(rootView, id);
      if (toMain == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field of the result is
      // non-null.
      return new FragmentLoyalityConversionResultBinding((RelativeLayout) rootView, linearLayout,
          firstContainer, secondContainer, titleText, subtitleText, valueText, amountText,
          balanceText, avatarImage, secondAvatarImage, dividerView, footerText, captionText,
          noteText, toMain);
    }
    // getResourceName converts the failed id into a readable name. For example, if only the
    // divider is missing, all earlier lookups succeed and the message names the divider's entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
