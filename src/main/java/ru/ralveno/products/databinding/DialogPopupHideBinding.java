/*
 * Binds the dialog_popup_hide layout, rooted in a ConstraintLayout, to typed fields that include
 * two ButtonView instances. inflate creates the tree detached, attaches it when asked, and
 * delegates to bind. bind looks up six children by id in order and throws naming the first one
 * missing; otherwise it builds the binding through the private constructor. contentLayout is the
 * root cast to ConstraintLayout, not a looked-up child, so it is the same object getRoot returns.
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

/**
 * Instances come only from bind, so every field is non-null once a binding exists.
 */
public final class DialogPopupHideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView buttonFirst;

  @NonNull
  public final ButtonView buttonSecond;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  private DialogPopupHideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageFirst, @NonNull ButtonView buttonFirst,
      @NonNull ImageView imageSecond, @NonNull ButtonView buttonSecond,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView textFirst,
      @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.buttonFirst = buttonFirst;
    this.imageSecond = imageSecond;
    this.buttonSecond = buttonSecond;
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
  public static DialogPopupHideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields proper layout params. The view is attached
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_popup_hide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupHideBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the view that was not found.
    int id;
    // A break keeps id at the lookup that failed. For example, with hide_second_button missing,
    // header_image, hide_first_button and dialog_icon have passed, and the message names
    // hide_second_button.
    missingId: {
      id = R.ViewIds.header_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.ViewIds.hide_first_button;
      // buttonFirst maps to hide_first_button and buttonSecond to hide_second_button. Both views
      // must be the ButtonView widget from ui.widgets.buttons, or the assignment fails with
      // ClassCastException.
      ButtonView buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.ViewIds.dialog_icon;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.ViewIds.hide_second_button;
      ButtonView buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout fails here before
      // dialog_text and dialog_caption are checked.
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

      return new DialogPopupHideBinding((ConstraintLayout) rootView, imageFirst, buttonFirst,
          imageSecond, buttonSecond, contentLayout, textFirst, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
