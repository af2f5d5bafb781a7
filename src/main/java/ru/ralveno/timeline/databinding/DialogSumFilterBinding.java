package ru.ralveno.timeline.databinding;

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
import com.google.android.material.textfield.TextInputLayout;

import ru.ralveno.timeline.R;

/**
 * Binding for the sum filter sheet, read by SumFilterBottomSheetDialog: the range and exact-amount inputs, the mode toggle and the close/clear/done buttons.
 */
public final class DialogSumFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout periodLayout;

  @NonNull
  public final TextInputLayout toInput;

  @NonNull
  public final TextInputLayout amountInput;

  @NonNull
  public final TextInputLayout fromInput;

  @NonNull
  public final CheckBox iKnowExactAmount;

  @NonNull
  public final LinearLayout chipsLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final TextView buttonClear;

  @NonNull
  public final Button buttonDone;

  private DialogSumFilterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout periodLayout, @NonNull TextInputLayout toInput, @NonNull TextInputLayout amountInput, @NonNull TextInputLayout fromInput, @NonNull CheckBox iKnowExactAmount, @NonNull LinearLayout chipsLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout buttonsLayout, @NonNull ImageView buttonClose, @NonNull TextView buttonClear, @NonNull Button buttonDone) {
    this.rootView = rootView;
    this.periodLayout = periodLayout;
    this.toInput = toInput;
    this.amountInput = amountInput;
    this.fromInput = fromInput;
    this.iKnowExactAmount = iKnowExactAmount;
    this.chipsLayout = chipsLayout;
    this.footerLayout = footerLayout;
    this.buttonsLayout = buttonsLayout;
    this.buttonClose = buttonClose;
    this.buttonClear = buttonClear;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSumFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSumFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sum_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSumFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.period_layout;
      ConstraintLayout periodLayout = ViewBindings.findChildViewById(rootView, id);
      if (periodLayout == null) {
        break missingId;
      }

      id = R.id.to_input;
      TextInputLayout toInput = ViewBindings.findChildViewById(rootView, id);
      if (toInput == null) {
        break missingId;
      }

      id = R.id.amount_input;
      TextInputLayout amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.from_input;
      TextInputLayout fromInput = ViewBindings.findChildViewById(rootView, id);
      if (fromInput == null) {
        break missingId;
      }

      id = R.id.i_know_exact_amount;
      CheckBox iKnowExactAmount = ViewBindings.findChildViewById(rootView, id);
      if (iKnowExactAmount == null) {
        break missingId;
      }

      id = R.id.chips_layout;
      LinearLayout chipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipsLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.buttons_layout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_clear;
      TextView buttonClear = ViewBindings.findChildViewById(rootView, id);
      if (buttonClear == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      return new DialogSumFilterBinding((LinearLayout) rootView, periodLayout, toInput, amountInput, fromInput, iKnowExactAmount, chipsLayout, footerLayout, buttonsLayout, buttonClose, buttonClear, buttonDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
