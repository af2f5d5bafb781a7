/*
 * Binds the dialog_with_vertical_buttons_bottom_sheet layout. inflate creates the ConstraintLayout
 * tree, and bind looks up six children by id in a fixed order: icon, first and second buttons,
 * title, message and close icon. The binding is built only when all six are found. Otherwise the
 * first missing id is reported in a NullPointerException, and later lookups are skipped.
 */
package ru.ralveno.coreui.databinding;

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

import ru.ralveno.coreui.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogWithVerticalButtonsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ButtonView firstButton;

  @NonNull
  public final ButtonView secondButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final ImageView closeIcon;

  private DialogWithVerticalButtonsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull ButtonView firstButton,
      @NonNull ButtonView secondButton, @NonNull TextView titleView, @NonNull TextView messageView,
      @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.titleView = titleView;
    this.messageView = messageView;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithVerticalButtonsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the inflater attaching the root; the manual addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_with_vertical_buttons_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithVerticalButtonsBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing child view, leaves the block to report its resource name.
    int id;
    missingId: {
      // Each id is written before its lookup, so a break reports the right view. For example, with
      // the icon and the first button present but bottom_sheet_second_button absent, id holds
      // bottom_sheet_second_button, and the title, message and close icon are never looked up.
      id = R.id.bottom_sheet_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_first_button;
      ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_second_button;
      ButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Every lookup has returned non-null by this point, so all six @NonNull fields hold views.
      // The root must be a ConstraintLayout for the cast to pass.
      return new DialogWithVerticalButtonsBottomSheetBinding((ConstraintLayout) rootView, iconView,
          firstButton, secondButton, titleView, messageView, closeIcon);
    }
    // Builds the message from the resource name of the id that was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
