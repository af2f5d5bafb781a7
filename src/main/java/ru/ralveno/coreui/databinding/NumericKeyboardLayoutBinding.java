/*
 * Binds a twelve-button keyboard layout, R.layout.numeric_keyboard_layout, to typed fields. It
 * works the same way as the DTMF keyboard binding but points at a different layout resource.
 * Callers either inflate, which creates the tree and then delegates, or call bind on an existing
 * tree. bind resolves every button id and throws on the first one it cannot find. The constructor
 * runs only when all twelve buttons are present, so every public field is non-null afterwards.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.R;
import ru.ralveno.coreui.R.ViewIds;
import ru.ralveno.ui.widgets.keyboard.NumericKeyboardButton;

public final class NumericKeyboardLayoutBinding implements ViewBinding {
  /**
   * The root passed to bind, stored as a ConstraintLayout. keyboardLayout points at this same
   * instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * keyButton1 through keyButton12 hold the views with ids key_button_1 through key_button_12.
   * They are fixed at construction and never reassigned.
   */
  @NonNull
  public final NumericKeyboardButton keyButton1;

  @NonNull
  public final NumericKeyboardButton keyButton10;

  @NonNull
  public final NumericKeyboardButton keyButton11;

  @NonNull
  public final NumericKeyboardButton keyButton12;

  @NonNull
  public final NumericKeyboardButton keyButton2;

  @NonNull
  public final NumericKeyboardButton keyButton3;

  @NonNull
  public final NumericKeyboardButton keyButton4;

  @NonNull
  public final NumericKeyboardButton keyButton5;

  @NonNull
  public final NumericKeyboardButton keyButton6;

  @NonNull
  public final NumericKeyboardButton keyButton7;

  @NonNull
  public final NumericKeyboardButton keyButton8;

  @NonNull
  public final NumericKeyboardButton keyButton9;

  @NonNull
  public final ConstraintLayout keyboardLayout;

  /**
   * Private, so bind is the only way to build an instance. Parameter order follows lexical field
   * naming (1, 10, 11, 12, 2…9), and call sites must keep that order, since the compiler cannot
   * catch a mix-up between buttons of the same type.
   */
  private NumericKeyboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NumericKeyboardButton keyButton1, @NonNull NumericKeyboardButton keyButton10,
      @NonNull NumericKeyboardButton keyButton11, @NonNull NumericKeyboardButton keyButton12,
      @NonNull NumericKeyboardButton keyButton2, @NonNull NumericKeyboardButton keyButton3,
      @NonNull NumericKeyboardButton keyButton4, @NonNull NumericKeyboardButton keyButton5,
      @NonNull NumericKeyboardButton keyButton6, @NonNull NumericKeyboardButton keyButton7,
      @NonNull NumericKeyboardButton keyButton8, @NonNull NumericKeyboardButton keyButton9,
      @NonNull ConstraintLayout keyboardLayout) {
    this.rootView = rootView;
    this.keyButton1 = keyButton1;
    this.keyButton10 = keyButton10;
    this.keyButton11 = keyButton11;
    this.keyButton12 = keyButton12;
    this.keyButton2 = keyButton2;
    this.keyButton3 = keyButton3;
    this.keyButton4 = keyButton4;
    this.keyButton5 = keyButton5;
    this.keyButton6 = keyButton6;
    this.keyButton7 = keyButton7;
    this.keyButton8 = keyButton8;
    this.keyButton9 = keyButton9;
    this.keyboardLayout = keyboardLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the new root layout params from the
    // parent without adding it yet. The returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.numeric_keyboard_layout, parent, false);
    // When true, parent must not be null; otherwise addView fails with a NullPointerException
    // before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one breaks out to the exception below.
    int id;
    missingId: {
      // With the lexical lookup order, a layout missing both key_button_3 and key_button_11
      // reports key_button_11, because 11 is checked earlier.
      id = ViewIds.key_button_1;
      NumericKeyboardButton keyButton1 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton1 == null) {
        break missingId;
      }

      id = ViewIds.key_button_10;
      NumericKeyboardButton keyButton10 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton10 == null) {
        break missingId;
      }

      id = ViewIds.key_button_11;
      NumericKeyboardButton keyButton11 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton11 == null) {
        break missingId;
      }

      id = ViewIds.key_button_12;
      NumericKeyboardButton keyButton12 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton12 == null) {
        break missingId;
      }

      id = ViewIds.key_button_2;
      NumericKeyboardButton keyButton2 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton2 == null) {
        break missingId;
      }

      id = ViewIds.key_button_3;
      NumericKeyboardButton keyButton3 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton3 == null) {
        break missingId;
      }

      id = ViewIds.key_button_4;
      NumericKeyboardButton keyButton4 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton4 == null) {
        break missingId;
      }

      id = ViewIds.key_button_5;
      NumericKeyboardButton keyButton5 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton5 == null) {
        break missingId;
      }

      id = ViewIds.key_button_6;
      NumericKeyboardButton keyButton6 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton6 == null) {
        break missingId;
      }

      id = ViewIds.key_button_7;
      NumericKeyboardButton keyButton7 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton7 == null) {
        break missingId;
      }

      id = ViewIds.key_button_8;
      NumericKeyboardButton keyButton8 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton8 == null) {
        break missingId;
      }

      id = ViewIds.key_button_9;
      NumericKeyboardButton keyButton9 = ViewBindings.findChildViewById(rootView, id);
      if (keyButton9 == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails here with
      // ClassCastException even though every button was found.
      ConstraintLayout keyboardLayout = (ConstraintLayout) rootView;
      return new NumericKeyboardLayoutBinding(keyboardLayout, keyButton1, keyButton10,
          keyButton11, keyButton12, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6,
          keyButton7, keyButton8, keyButton9, keyboardLayout);
    }
    // The failing id is translated to its resource name for the error text, e.g.
    // "…:id/key_button_5". This is why id is declared outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
