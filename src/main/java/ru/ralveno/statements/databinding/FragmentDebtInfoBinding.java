/*
 * Gives typed access to the views of the fragment_debt_info layout, among them a checkbox, a
 * toolbar, a picker and a footer block. inflate builds the layout with its own top view detached,
 * optionally adds it to parent, and passes that view to bind. bind looks up seventeen required
 * children in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. Otherwise it passes all seventeen, plus the root, to the private constructor.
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

public final class FragmentDebtInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView textSendToChat;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final Button actionButton;

  /**
   * A TextView found under id tvDescription; it is unrelated to the llFooter layout, which is held
   * in firstLayout.
   */
  @NonNull
  public final TextView llFooterText;

  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final TextView mTvBorders;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final TextView mTvFooter;

  @NonNull
  public final ImageView mIvFooter;

  /**
   * Each parameter is stored in one field, but names do not line up with ids: firstLayout is
   * llFooter, secondLayout is llContent, contentLayout is infoLayout, textSendToChat is tvValue,
   * amountText is tvSubtitle, helperText is tvDate, actionButton is mainButton, pickerView is
   * debtPicker, mTvBorders is tvLabel and innerLayout is footerLayout. The argument order in bind
   * must match this list, since several neighbouring parameters share a type and a swap would
   * still compile.
   */
  private FragmentDebtInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull Toolbar2 toolbar, @NonNull LinearLayout llFooter, @NonNull LinearLayout llContent,
      @NonNull TextView mTvTitle, @NonNull ConstraintLayout llInfo, @NonNull ImageView mIvIcon,
      @NonNull TextView mTvValue, @NonNull TextView mTvAmount, @NonNull TextView mTvDate,
      @NonNull Button mTvCurrencyValue, @NonNull TextView llFooterText,
      @NonNull PickerView mTvLabel, @NonNull TextView mTvBorders,
      @NonNull ConstraintLayout innerLayout, @NonNull TextView mTvFooter,
      @NonNull ImageView mIvFooter) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.toolbar = toolbar;
    this.firstLayout = llFooter;
    this.secondLayout = llContent;
    this.titleText = mTvTitle;
    this.contentLayout = llInfo;
    this.statusIcon = mIvIcon;
    this.textSendToChat = mTvValue;
    this.amountText = mTvAmount;
    this.helperText = mTvDate;
    this.actionButton = mTvCurrencyValue;
    this.llFooterText = llFooterText;
    this.pickerView = mTvLabel;
    this.mTvBorders = mTvBorders;
    this.innerLayout = innerLayout;
    this.mTvFooter = mTvFooter;
    this.mIvFooter = mIvFooter;
  }

  /**
   * Returns the view handed to bind, not any of the looked-up children.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebtInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own top view, which bind needs as its root;
    // parent is passed so the view gets matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_debt_info, parent, false);
    // The manual addView keeps the argument to bind the same whether or not the view is attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebtInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before every lookup, so after a break it still holds the id that was not found.
    // For example, with checkBox, debtToolbar and llFooter present but llContent missing, the
    // message names llContent and nothing after it is searched.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.debtToolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, id);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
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
      TextView mTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (mTvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView mTvDate = ViewBindings.findChildViewById(rootView, id);
      if (mTvDate == null) {
        break missingId;
      }

      id = R.id.mainButton;
      Button mTvCurrencyValue = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrencyValue == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView llFooterText = ViewBindings.findChildViewById(rootView, id);
      if (llFooterText == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so if the view under debtPicker is not a
      // PickerView, this assignment throws ClassCastException instead of breaking out.
      id = R.id.debtPicker;
      PickerView mTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (mTvLabel == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView mTvBorders = ViewBindings.findChildViewById(rootView, id);
      if (mTvBorders == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView mTvFooter = ViewBindings.findChildViewById(rootView, id);
      if (mTvFooter == null) {
        break missingId;
      }

      id = R.id.ivFooter;
      ImageView mIvFooter = ViewBindings.findChildViewById(rootView, id);
      if (mIvFooter == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed; the root cast throws ClassCastException
      // when the view passed in is not a ConstraintLayout.
      return new FragmentDebtInfoBinding((ConstraintLayout) rootView, checkBox, toolbar, llFooter,
          llContent, mTvTitle, llInfo, mIvIcon, mTvValue, mTvAmount, mTvDate, mTvCurrencyValue,
          llFooterText, mTvLabel, mTvBorders, innerLayout, mTvFooter, mIvFooter);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no instance is ever built with a null field, which the @NonNull
    // annotations rely on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
