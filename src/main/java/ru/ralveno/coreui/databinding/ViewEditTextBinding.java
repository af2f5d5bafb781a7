/*
 * Exposes a ConstraintLayout root through getRoot plus four public view fields, among them a
 * TextInputEditText; none of the fields is final, and the class declares no inflate or bind
 * methods.
 */
package ru.ralveno.coreui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class ViewEditTextBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public View divider;

  @NonNull
  public ImageView clearIcon;

  @NonNull
  public TextInputEditText editText;

  @NonNull
  public TextView errorText;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
