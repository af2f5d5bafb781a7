/*
 * Binds a dialog layout rooted in a RelativeLayout, exposing images, texts, containers, a numeric
 * keyboard and a protection-code indicator. inflate builds the tree and passes it to bind, which
 * looks up the children by id in a fixed order and throws a NullPointerException naming the first
 * one missing. contentLayout is not looked up, because it is the root itself.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.auth.chat.widgets.ProtectionCodeIndicator;
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard;

public final class BiometryDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView titleText;

  /**
   * This field holds the same object that getRoot returns, since bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final NumericKeyboard keyboard;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProtectionCodeIndicator codeIndicator;

  /**
   * The constructor is private, so instances exist only after bind has verified every looked-up
   * child.
   */
  private BiometryDialogFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconImage, @NonNull LinearLayout linearLayout,
      @NonNull ImageView secondImage, @NonNull FrameLayout frameLayout,
      @NonNull TextView titleText, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull NumericKeyboard keyboard,
      @NonNull TextView subtitleText, @NonNull ProtectionCodeIndicator codeIndicator) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.linearLayout = linearLayout;
    this.secondImage = secondImage;
    this.frameLayout = frameLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.keyboard = keyboard;
    this.subtitleText = subtitleText;
    this.codeIndicator = codeIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BiometryDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate keeps the layout root as the returned view. Attachment to the
    // parent is then done separately, only when requested.
    View root = inflater.inflate(2131558467, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BiometryDialogFragmentBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // The order of the lookups decides which id appears in the error when several views are
    // missing, because id keeps the value from the step that broke out.
    missingId: {
      id = 2131362241;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363971;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131364156;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131364496;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131364540;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so there is no null check. If the root is not a
      // RelativeLayout, this throws ClassCastException before the remaining children are checked.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364769;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131365116;
      // The generic finder returns the requested type through an unchecked cast. A view with this
      // id that is not a NumericKeyboard fails at this assignment with ClassCastException, not
      // with the missing-view error.
      NumericKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131367026;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131367467;
      // The same implicit cast applies to the custom indicator view.
      ProtectionCodeIndicator codeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (codeIndicator == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor; it is the same object already stored
      // as contentLayout.
      return new BiometryDialogFragmentBinding((RelativeLayout) rootView, iconImage, linearLayout,
          secondImage, frameLayout, titleText, contentLayout, footerLayout, keyboard, subtitleText,
          codeIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
