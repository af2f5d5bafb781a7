/*
 * Turns the view tree of R.layout.d into one object that holds typed references to its views.
 * inflate builds the tree without attaching it, adds it to the parent only if asked, and passes
 * the root to bind. bind looks up each required child by id and throws at the first one that is
 * absent; otherwise it calls the private constructor. As a result, no instance ever holds a null
 * view. contentLayout is not looked up at all: it is the root cast to ConstraintLayout, the same
 * object getRoot returns.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class DialogPayerAmountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final MaterialButton confirmButton;

  public final TextInputViewMoney amountInput;

  public final TextView labelText;

  public final TextView hintText;

  public final ConstraintLayout contentLayout;

  public final TextView errorText;

  public final ConstraintLayout footerLayout;

  public final TextView titleText;

  public final TextView subtitleText;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check by the time it arrives here.
   */
  private DialogPayerAmountBinding(ConstraintLayout rootView,
      MaterialButton confirmButton, TextInputViewMoney amountInput,
      TextView labelText, TextView hintText,
      ConstraintLayout contentLayout, TextView errorText,
      ConstraintLayout footerLayout, TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.amountInput = amountInput;
    this.labelText = labelText;
    this.hintText = hintText;
    this.contentLayout = contentLayout;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPayerAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting the parent
    // supply matching layout parameters. The optional attach is done by hand below, so bind always
    // receives the inflated root itself. With attachToParent true and a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPayerAmountBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each search, so when a break leaves the block, id names the view that
    // was absent. Only the first absent view in this order is reported. findChildViewById is
    // generic, so a view that exists but has another class fails at its assignment with
    // ClassCastException and never reaches the null check.
    missingId: {
      id = R.id.i;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.l;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.r;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.U;
      TextInputViewMoney amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so contentLayout and getRoot() are the same
      // object. A root that is not a ConstraintLayout fails here with ClassCastException, before
      // R.id.E0 and R.id.f1 are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.E0;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.f1;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      return new DialogPayerAmountBinding((ConstraintLayout) rootView, confirmButton, amountInput,
          labelText, hintText, contentLayout, errorText, footerLayout, titleText, subtitleText);
    }
    // If R.id.i, R.id.l and R.id.r are found but R.id.U is not, id still holds R.id.U. The message
    // then carries that id's name in the package:type/entry form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
