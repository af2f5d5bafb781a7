/*
 * Wraps the inflated close-contract info screen, whose root is a ConstraintLayout, in one object
 * that holds typed references to seventeen child views. These include a checkbox, a toolbar, two
 * LinearLayouts, three labels, a picker, a footer and a confirm button. inflate creates the tree
 * and passes its root to bind. bind resolves each child by id in a fixed order and either returns
 * a binding with all fields set or throws naming the first id it could not find. The constructor
 * maps lookup locals onto fields whose names sometimes differ from the ids behind them.
 */
package ru.ralveno.statements.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.picker.PickerView;

public final class FragmentCloseContractInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Filled from the LinearLayout whose id is options_layout.
   */
  @NonNull
  public final LinearLayout firstLayout;

  /**
   * Filled from the LinearLayout whose id is content_layout.
   */
  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Filled from the view whose id is first_label. labelTwo comes from second_label.
   */
  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final TextView labelTwo;

  /**
   * Filled from the view whose id is third_label.
   */
  @NonNull
  public final TextView helperText;

  /**
   * Filled from the Button whose id is confirm_button.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final PickerView picker;

  @NonNull
  public final TextView valueText;

  /**
   * Filled from the ConstraintLayout whose id is bottom_container.
   */
  @NonNull
  public final ConstraintLayout footerContainer;

  @NonNull
  public final TextView captionText;

  /**
   * Filled from the ImageView whose id is end_icon.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Parameters are named after the lookup locals. The labelOne and labelThree parameters land in
   * textSendToChat and helperText. Arguments match by position, so the call in bind must keep this
   * exact order; swapping two TextView arguments compiles but misbinds views.
   */
  private FragmentCloseContractInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull Toolbar2 toolbar, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull TextView titleText,
      @NonNull ConstraintLayout formContainer, @NonNull ImageView infoIcon,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull Button submitButton, @NonNull TextView hintText, @NonNull PickerView picker,
      @NonNull TextView valueText, @NonNull ConstraintLayout footerContainer,
      @NonNull TextView captionText, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleText = titleText;
    this.formContainer = formContainer;
    this.infoIcon = infoIcon;
    this.textSendToChat = labelOne;
    this.labelTwo = labelTwo;
    this.helperText = labelThree;
    this.submitButton = submitButton;
    this.hintText = hintText;
    this.picker = picker;
    this.valueText = valueText;
    this.footerContainer = footerContainer;
    this.captionText = captionText;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseContractInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below, while parent still supplies layout params to the
    // new root.
    View root = inflater.inflate(R.layout.fragment_close_contract_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseContractInfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the missing id.
      // check_box is checked before the toolbar here, so if both are absent, check_box is the one
      // reported.
      id = R.ViewIds.check_box;
      // findChildViewById is generic, so a view of the wrong class under this id throws
      // ClassCastException at the assignment rather than returning null.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.ViewIds.contract_toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.options_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.ViewIds.content_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.ViewIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.form_container;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.ViewIds.info_icon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.ViewIds.first_label;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.ViewIds.second_label;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.ViewIds.third_label;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.ViewIds.confirm_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.ViewIds.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.ViewIds.picker;
      PickerView picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.ViewIds.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.ViewIds.bottom_container;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.ViewIds.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.ViewIds.end_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FragmentCloseContractInfoBinding((ConstraintLayout) rootView, checkBox, toolbar,
          firstLayout, secondLayout, titleText, formContainer, infoIcon, labelOne, labelTwo,
          labelThree, submitButton, hintText, picker, valueText, footerContainer, captionText,
          closeIcon);
    }
    // id still holds the value from the lookup that broke out. getResourceName turns it into the
    // full package-qualified name that goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
