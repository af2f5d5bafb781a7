/*
 * Inflates one layout resource with a ConstraintLayout root and binds twenty-two views found under
 * it into final public fields, among them two CheckBoxes, four LinearLayout rows and a Toolbar2.
 * inflate builds the tree and optionally attaches it. bind resolves every id in a fixed order and
 * throws at the first one it cannot find. The private constructor only stores the results. Because
 * bind never constructs an instance while a lookup is null, no field of a built instance is null.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.ui.widgets.Toolbar2;

/**
 * Holds only view references: texts, checked states and visibility live in the views themselves,
 * so two bindings made from the same root see the same views and share that state.
 */
public final class FragmentP2pAutopaymentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final RelativeLayout optionLayout;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView amountText;

  /**
   * Looked up with the same id value as the toolbar in FragmentOperationBinding, so both bindings
   * depend on that one resource id.
   */
  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Private; bind is its only caller and passes views already tested for null, in the same order
   * as the fields.
   */
  private FragmentP2pAutopaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull RelativeLayout switchLayout, @NonNull TextView infoText,
      @NonNull TextView footerText, @NonNull CheckBox firstCheckBox,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull RelativeLayout optionLayout, @NonNull ImageView arrowImage,
      @NonNull CheckBox secondCheckBox, @NonNull LinearLayout thirdRow,
      @NonNull TextView captionText, @NonNull TextView noteText, @NonNull TextView bottomText,
      @NonNull LinearLayout fourthRow, @NonNull TextView amountText, @NonNull Toolbar2 toolbar) {
    this.rootLayout = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.switchLayout = switchLayout;
    this.infoText = infoText;
    this.footerText = footerText;
    this.firstCheckBox = firstCheckBox;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.optionLayout = optionLayout;
    this.arrowImage = arrowImage;
    this.secondCheckBox = secondCheckBox;
    this.thirdRow = thirdRow;
    this.captionText = captionText;
    this.noteText = noteText;
    this.bottomText = bottomText;
    this.fourthRow = fourthRow;
    this.amountText = amountText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentP2pAutopaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but with parent lets parent provide the root's layout parameters;
    // attaching happens only in the next step.
    View root = inflater.inflate(2131558823, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a layout lacking a required view fails
    // here.
    return bind(root);
  }

  @NonNull
  public static FragmentP2pAutopaymentBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // The twenty-two lookups run top to bottom and stop at the first null. If the first eleven
    // succeed and the second LinearLayout row is missing, id holds 2131364642 on exit, the message
    // names that resource, and the remaining ten ids are never looked up.
    missingId: {
      // id is overwritten before every lookup so it always names the one in progress.
      id = 2131362496;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362522;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363068;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363323;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131363324;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131363332;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131363333;
      RelativeLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = 2131363388;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131363767;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363898;
      // Only null is tested here; bind reads no checked state, so the box keeps whatever state
      // inflation gave it.
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = 2131363899;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131364642;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = 2131365092;
      RelativeLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = 2131365097;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131365262;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = 2131365263;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = 2131365964;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131366316;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2131366317;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = 2131366327;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = 2131366329;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131367068;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only with all twenty-two views non-null; the cast throws ClassCastException if the
      // top view is not a ConstraintLayout, the type getRoot promises.
      return new FragmentP2pAutopaymentBinding((ConstraintLayout) rootView, iconImage, titleText,
          subtitleText, labelText, valueText, hintText, switchLayout, infoText, footerText,
          firstCheckBox, firstRow, secondRow, optionLayout, arrowImage, secondCheckBox, thirdRow,
          captionText, noteText, bottomText, fourthRow, amountText, toolbar);
    }
    // Builds the error text from the resource name of the failing id, not from the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
