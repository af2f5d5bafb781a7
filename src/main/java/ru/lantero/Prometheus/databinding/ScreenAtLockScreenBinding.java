/*
 * Binds a RelativeLayout screen with a nested IncludeAuthBgBinding, a NumericKeyboard, a
 * ProtectionCodeIndicator and several image, text and container views. inflate builds the tree and
 * calls bind. bind first looks for an optional included view and binds it through
 * IncludeAuthBgBinding.bind, then checks sixteen required ids in order, throwing
 * NullPointerException with the first missing name. The contentLayout field is never looked up; it
 * is the root itself, so it and rootView refer to the same object, and callers must allow
 * authBackground to be null.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.lantero.Prometheus.R;

import ru.ralveno.ui.auth.chat.widgets.ProtectionCodeIndicator;
import ru.ralveno.ui.widgets.keyboard.NumericKeyboard;

public final class ScreenAtLockScreenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Null when the included view is absent, because bind leaves it unset in that case instead of
   * failing.
   */
  public final IncludeAuthBgBinding authBackground;

  public final ImageView logoImage;

  public final FrameLayout avatarContainer;

  public final ImageView avatarImage;

  public final LinearLayout headerLayout;

  public final TextView titleText;

  public final FrameLayout frameContainer;

  public final TextView subtitleText;

  /**
   * Same object as rootView: bind assigns the cast root here rather than finding a child.
   */
  public final RelativeLayout contentLayout;

  public final ImageView lockIcon;

  public final TextView hintText;

  public final LinearLayout keypadContainer;

  public final NumericKeyboard keyboard;

  public final ProtectionCodeIndicator codeIndicator;

  public final ImageView closeButton;

  public final ImageView headBarMap;

  public final TextView welcomeText;

  public final TextView badgeCounter;

  private ScreenAtLockScreenBinding(RelativeLayout rootView,
      IncludeAuthBgBinding authBackground, ImageView logoImage,
      FrameLayout avatarContainer, ImageView avatarImage,
      LinearLayout headerLayout, TextView titleText,
      FrameLayout frameContainer, TextView subtitleText,
      RelativeLayout contentLayout, ImageView lockIcon,
      TextView hintText, LinearLayout keypadContainer,
      NumericKeyboard keyboard, ProtectionCodeIndicator codeIndicator, ImageView closeButton,
      ImageView headBarMap, TextView welcomeText, TextView badgeCounter) {
    this.rootView = rootView;
    this.authBackground = authBackground;
    this.logoImage = logoImage;
    this.avatarContainer = avatarContainer;
    this.avatarImage = avatarImage;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.lockIcon = lockIcon;
    this.hintText = hintText;
    this.keypadContainer = keypadContainer;
    this.keyboard = keyboard;
    this.codeIndicator = codeIndicator;
    this.closeButton = closeButton;
    this.headBarMap = headBarMap;
    this.welcomeText = welcomeText;
    this.badgeCounter = badgeCounter;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ScreenAtLockScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflate, then addView only when asked. parent must be non-null in that case.
    View root = inflater.inflate(2131559745, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScreenAtLockScreenBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Optional include: absent in some layout variants, so it may stay null.
      id = 2131362189;
      // No break on null here: the include is optional, and id is overwritten by the next
      // assignment, so this id can never be the one reported.
      View authBackground = ViewBindings.findChildViewById(rootView, id);
      IncludeAuthBgBinding authBackgroundBinding = null;
      if (authBackground != null) {
        // Any exception from IncludeAuthBgBinding.bind passes straight out of this method, since
        // the call sits outside the null checks of this block.
        authBackgroundBinding = IncludeAuthBgBinding.bind(authBackground);
      }

      id = 2131362241;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131363938;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = 2131363939;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131363971;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131364283;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364496;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131364540;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root doubles as contentLayout. The cast needs no lookup and cannot fail for a missing
      // child, only for a root that is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = 2131364731;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = 2131364732;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131364769;
      LinearLayout keypadContainer = ViewBindings.findChildViewById(rootView, id);
      if (keypadContainer == null) {
        break missingId;
      }

      id = 2131365116;
      NumericKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = 2131367467;
      ProtectionCodeIndicator codeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (codeIndicator == null) {
        break missingId;
      }

      // The last four ids come from this app's R class by name instead of literals. They are
      // checked after all numeric ids, in the order closeButton, headBarMap, welcomeText,
      // badgeCounter.
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headBarMap;
      ImageView headBarMap = ViewBindings.findChildViewById(rootView, id);
      if (headBarMap == null) {
        break missingId;
      }

      id = R.id.welcomeText;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      id = R.id.badgeCounter;
      TextView badgeCounter = ViewBindings.findChildViewById(rootView, id);
      if (badgeCounter == null) {
        break missingId;
      }

      // Reached only when all sixteen required lookups succeeded; authBackgroundBinding may still
      // be null here.
      return new ScreenAtLockScreenBinding((RelativeLayout) rootView, authBackgroundBinding,
          logoImage, avatarContainer, avatarImage, headerLayout, titleText, frameContainer,
          subtitleText, contentLayout, lockIcon, hintText, keypadContainer, keyboard, codeIndicator,
          closeButton, headBarMap, welcomeText, badgeCounter);
    }
    // Break lands here with id holding the failed lookup. Example: if the keyboard is missing, the
    // first ten required views exist and id is 2131365116 when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
