/*
 * Gives typed access to the views of the fragment_government_employee_certificate layout, among
 * them a calendar input, a period picker, a warning icon and a button. inflate creates the layout
 * detached, optionally attaches it to parent, then calls bind on its top view. bind searches for
 * seventeen required children, starting with the toolbar, and returns a fully populated instance
 * or throws with the name of the first id it fails to find. All fields are final and set once by
 * the private constructor.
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
import ru.ralveno.ui.widgets.textinput.TextInputViewCalendar;

public final class FragmentGovernmentEmployeeCertificateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextInputViewCalendar calendarInput;

  @NonNull
  public final LinearLayout disclaimer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final ImageView tooltip;

  @NonNull
  public final TextView mTvValue;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button generateCertificateButton;

  @NonNull
  public final TextView mTvCurrencyValue;

  @NonNull
  public final ImageView periodAttention;

  @NonNull
  public final PickerView periodPicker;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final TextView mTvBorders;

  @NonNull
  public final ImageView mIvCert;

  /**
   * Parameters arrive in lookup order and each goes to one field, under names that differ from the
   * ids: calendarInput is certificateCalendar, disclaimer is llContent, emailContainer is
   * infoLayout, tooltip is ivIcon, generateCertificateButton is mainButton, mTvCurrencyValue is
   * tvDescription, periodAttention is ivWarning, periodPicker is certificatePicker, helperText is
   * tvHint, textSendToChat is tvLabel, mTvBorders is tvFooter and mIvCert is ivFooter.
   */
  private FragmentGovernmentEmployeeCertificateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar2 toolbar, @NonNull CheckBox checkBox,
      @NonNull TextInputViewCalendar inputView, @NonNull LinearLayout llContentAction,
      @NonNull TextView mTvTitle, @NonNull ConstraintLayout llInfoAction,
      @NonNull ImageView mIvIcon, @NonNull TextView mTvValue, @NonNull TextView mTvSubtitle,
      @NonNull Button mTvLabel, @NonNull TextView mTvCurrencyValue,
      @NonNull ImageView mIvWarningType, @NonNull PickerView containerChips,
      @NonNull TextView mTvHint, @NonNull TextView tvLabel, @NonNull TextView mTvBorders,
      @NonNull ImageView mIvCert) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.checkBox = checkBox;
    this.calendarInput = inputView;
    this.disclaimer = llContentAction;
    this.titleText = mTvTitle;
    this.emailContainer = llInfoAction;
    this.tooltip = mIvIcon;
    this.mTvValue = mTvValue;
    this.subtitleText = mTvSubtitle;
    this.generateCertificateButton = mTvLabel;
    this.mTvCurrencyValue = mTvCurrencyValue;
    this.periodAttention = mIvWarningType;
    this.periodPicker = containerChips;
    this.helperText = mTvHint;
    this.textSendToChat = tvLabel;
    this.mTvBorders = mTvBorders;
    this.mIvCert = mIvCert;
  }

  /**
   * Returns the root view that bind received, not one of its children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGovernmentEmployeeCertificateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's top view itself; parent is still
    // supplied so that view receives layout parameters for that parent.
    View root = inflater.inflate(R.layout.fragment_government_employee_certificate, parent, false);
    // Attachment happens here instead, so bind sees the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGovernmentEmployeeCertificateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each check writes its id first, so a break leaves id naming the failed lookup. The toolbar
    // is checked before checkBox here, so if both are missing the message names
    // certificateToolbar.
    missingId: {
      id = R.id.certificateToolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.certificateCalendar;
      // findChildViewById returns a generic type, so a view under certificateCalendar that is not
      // a TextInputViewCalendar causes ClassCastException at this assignment rather than a break.
      TextInputViewCalendar inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContentAction = ViewBindings.findChildViewById(rootView, id);
      if (llContentAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout llInfoAction = ViewBindings.findChildViewById(rootView, id);
      if (llInfoAction == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView mIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (mIvIcon == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView mTvValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvValue == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView mTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubtitle == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTvLabel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView mTvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView mIvWarningType = ViewBindings.findChildViewById(rootView, id);
      if (mIvWarningType == null) {
        break missingId;
      }

      id = R.id.certificatePicker;
      PickerView containerChips = ViewBindings.findChildViewById(rootView, id);
      if (containerChips == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView mTvHint = ViewBindings.findChildViewById(rootView, id);
      if (mTvHint == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The id tvFooter fills mTvBorders and ivFooter fills mIvCert; this bind looks up no footer
      // container.
      id = R.id.tvFooter;
      TextView mTvBorders = ViewBindings.findChildViewById(rootView, id);
      if (mTvBorders == null) {
        break missingId;
      }

      id = R.id.ivFooter;
      ImageView mIvCert = ViewBindings.findChildViewById(rootView, id);
      if (mIvCert == null) {
        break missingId;
      }

      // Runs only when all seventeen views were found; the cast to ConstraintLayout throws
      // ClassCastException if rootView is any other type.
      return new FragmentGovernmentEmployeeCertificateBinding((ConstraintLayout) rootView, toolbar,
          checkBox, inputView, llContentAction, mTvTitle, llInfoAction, mIvIcon, mTvValue,
          mTvSubtitle, mTvLabel, mTvCurrencyValue, mIvWarningType, containerChips, mTvHint, tvLabel,
          mTvBorders, mIvCert);
    }
    // getResourceName converts the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception stops construction, so no instance exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
