/*
 * Gives typed access to the views of the dialog_order_amount layout, among them a money input, a
 * submit button and title and hint texts. inflate builds the tree and passes its root to bind,
 * which finds each required child by ID and returns a binding only when all are present. The first
 * child not found ends bind with a NullPointerException naming that view's resource. The root must
 * be a ConstraintLayout and is exposed as both getRoot and contentLayout, whereas footerLayout is
 * a separate child found by ID.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class DialogOrderAmountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final MaterialButton submitButton;

  public final TextView titleText;

  public final TextInputViewMoney amountInput;

  public final TextView hintText;

  /**
   * Same object as the root view; bind assigns it without a lookup.
   */
  public final ConstraintLayout contentLayout;

  public final ConstraintLayout footerLayout;

  private DialogOrderAmountBinding(ConstraintLayout rootView,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      MaterialButton submitButton, TextView titleText,
      TextInputViewMoney amountInput, TextView hintText,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.amountInput = amountInput;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogOrderAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root, not parent, is returned; it is added to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_order_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogOrderAmountBinding bind(View rootView) {
    int id;
    // The checks run in field order, and a break leaves id at the first missing view. E.g. if
    // amount_input is absent, the images, submit_button and title_text are found, id becomes
    // amount_input and the exception names it, without hint_text or footer_layout being searched.
    missingId: {
      id = R.ViewId.amount_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewId.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewId.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.ViewId.submit_button;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.ViewId.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewId.amount_input;
      TextInputViewMoney amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.ViewId.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById skips the root itself, so the root is cast directly; a root
      // of another type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ViewId.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new DialogOrderAmountBinding((ConstraintLayout) rootView, firstImage, secondImage,
          thirdImage, submitButton, titleText, amountInput, hintText, contentLayout, footerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
