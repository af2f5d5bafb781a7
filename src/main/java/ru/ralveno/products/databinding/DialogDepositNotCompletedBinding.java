/*
 * Maps the dialog_deposit_not_completed layout, rooted in a ConstraintLayout, onto typed public
 * fields. inflate builds the tree detached, optionally attaches it to parent, and delegates to
 * bind. bind finds five children by id in a fixed order, stops at the first missing one and throws
 * naming it, and otherwise calls the private constructor. contentLayout is the root cast to
 * ConstraintLayout rather than a child, so it is the same object getRoot returns.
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

public final class DialogDepositNotCompletedBinding implements ViewBinding {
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

  private DialogDepositNotCompletedBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogDepositNotCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater only shapes the layout params. The view is added by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_deposit_not_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepositNotCompletedBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // id always holds the most recent lookup, so after a break it names the view that was absent.
    // For example, if not_completed_button is missing, the two image lookups passed and the
    // message names not_completed_button.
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

      id = R.ViewIds.not_completed_button;
      ButtonView buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // The root cast comes before the dialog_text lookup. A root of another type throws
      // ClassCastException here, even if the two text views below are also missing.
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

      return new DialogDepositNotCompletedBinding((ConstraintLayout) rootView, iconFirst, iconSecond,
          buttonView, contentLayout, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
