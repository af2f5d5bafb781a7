/*
 * Collects twenty-three child views of a layout whose root is a LinearLayout into final public
 * fields. inflate builds a separate root first, only optionally adds it to the parent, and then
 * passes that root to bind. bind searches for each view by a fixed id in a set order, stops at the
 * first one that is absent and reports its resource name. Only after all lookups succeed does it
 * cast the root to LinearLayout and run the private constructor, so callers get either every field
 * populated or an exception.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ViewMoneyFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText amountField;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final FrameLayout footerContainer;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView footerValueText;

  /**
   * Private, so a binding can only come from bind, which has already found every argument. The
   * parameter order must match the positional call at the end of bind. Several neighbouring
   * parameters share a type, so a swap would not be caught by the compiler.
   */
  private ViewMoneyFieldBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
      @NonNull View divider, @NonNull RelativeLayout topPanel, @NonNull ImageView iconImage,
      @NonNull LinearLayout switchContainer, @NonNull SwitchCompat toggleSwitch,
      @NonNull FrameLayout frameContainer, @NonNull TextView captionText,
      @NonNull TextView hintText, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull EditText amountField, @NonNull ImageView clearImage, @NonNull TextView unitText,
      @NonNull RelativeLayout bottomPanel, @NonNull View bottomDivider,
      @NonNull ImageView badgeImage, @NonNull FrameLayout badgeContainer,
      @NonNull TextView badgeText, @NonNull TextView valueText,
      @NonNull FrameLayout footerContainer, @NonNull TextView footerText,
      @NonNull TextView footerValueText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.divider = divider;
    this.topPanel = topPanel;
    this.iconImage = iconImage;
    this.switchContainer = switchContainer;
    this.toggleSwitch = toggleSwitch;
    this.frameContainer = frameContainer;
    this.captionText = captionText;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.amountField = amountField;
    this.clearImage = clearImage;
    this.unitText = unitText;
    this.bottomPanel = bottomPanel;
    this.bottomDivider = bottomDivider;
    this.badgeImage = badgeImage;
    this.badgeContainer = badgeContainer;
    this.badgeText = badgeText;
    this.valueText = valueText;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
    this.footerValueText = footerValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoneyFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while still giving it parent so the root's
    // layout parameters are created for that parent type.
    View root = inflater.inflate(R.layout.view_money_field, parent, false);
    // When attachToParent is true the root joins parent before binding, so it is already in the
    // hierarchy when callers receive the binding. When false, the caller must add it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoneyFieldBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a shared exit: any failed lookup breaks out with id still set to that
    // view's literal, skipping all later lookups. For example, if the first twenty views exist but
    // footerContainer does not, id is left at 2131367130, and footerText and footerValueText are
    // never searched.
    missingId: {
      id = 2131362363;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362368;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363699;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = 2131363700;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131363701;
      LinearLayout switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = 2131363702;
      // The result is cast to SwitchCompat at this assignment, so a view with the right id but
      // another class throws ClassCastException here, not the missing-view error.
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = 2131363703;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131363704;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131363705;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131366319;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131366320;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131366323;
      // Same rule for the amount field: the id must match, and the view must be an EditText or a
      // subclass of it.
      EditText amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = 2131366324;
      ImageView clearImage = ViewBindings.findChildViewById(rootView, id);
      if (clearImage == null) {
        break missingId;
      }

      id = 2131366325;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = 2131366326;
      RelativeLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131366328;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131366417;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131366418;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = 2131366419;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = 2131366420;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131367130;
      FrameLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = 2131367131;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131367132;
      TextView footerValueText = ViewBindings.findChildViewById(rootView, id);
      if (footerValueText == null) {
        break missingId;
      }

      // The LinearLayout cast is made only after all twenty-three lookups pass, so a root of
      // another ViewGroup type goes through every search before failing with ClassCastException.
      return new ViewMoneyFieldBinding((LinearLayout) rootView, arrowImage, divider, topPanel,
          iconImage, switchContainer, toggleSwitch, frameContainer, captionText, hintText,
          subtitleText, titleText, amountField, clearImage, unitText, bottomPanel, bottomDivider,
          badgeImage, badgeContainer, badgeText, valueText, footerContainer, footerText,
          footerValueText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. Only a
    // failed lookup reaches this line, and it runs at most once per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
