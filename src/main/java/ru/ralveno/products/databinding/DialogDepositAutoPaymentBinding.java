/*
 * Binds the views of the dialog_deposit_auto_payment layout, rooted in a ConstraintLayout, to
 * typed fields. inflate creates the layout without attaching it, attaches it to parent on request,
 * and hands it to bind. bind resolves five child views by id in order and throws with the resource
 * name of the first one absent; otherwise it builds the binding through the private constructor.
 * contentLayout is not looked up: it is the root itself, so it and getRoot return the same object.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogDepositAutoPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ButtonView buttonView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private DialogDepositAutoPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ButtonView buttonView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.buttonView = buttonView;
    this.contentLayout = contentLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDepositAutoPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Because the view is attached by hand below,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deposit_auto_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositAutoPaymentBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // Every break keeps id at the lookup that failed. For example, a layout lacking
    // auto_payment_button stops after the two image lookups, and the thrown message names
    // auto_payment_button.
    missingId: {
      id = R.ViewIds.header_image;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.ViewIds.dialog_icon;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.ViewIds.auto_payment_button;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a ConstraintLayout therefore raises
      // ClassCastException here, before dialog_text and dialog_caption are ever checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ViewIds.dialog_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.ViewIds.dialog_caption;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      return new DialogDepositAutoPaymentBinding((ConstraintLayout) rootView, iconFirst, iconSecond,
          buttonView, contentLayout, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
