/*
 * Wraps a layout consisting of a single TextView, which serves as both the root and choiceText. It
 * offers only bind, so the caller must supply an already created view.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDefaultChoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView choiceText;

  private ViewDefaultChoiceBinding(@NonNull TextView rootView, @NonNull TextView choiceText) {
    this.rootView = rootView;
    this.choiceText = choiceText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDefaultChoiceBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView". A non-TextView root fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView choiceText = (TextView) rootView;

    return new ViewDefaultChoiceBinding((TextView) rootView, choiceText);
  }
}
