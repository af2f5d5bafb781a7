package ru.ralveno.esia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with no child views: bind wraps the root view, and getRoot gives it back.
 */
public final class ViewStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ViewStatusBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusBinding bind(@NonNull View rootView) {
    return new ViewStatusBinding((ConstraintLayout) rootView);
  }
}
