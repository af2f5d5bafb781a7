/*
 * Holds the root FrameLayout of the dialog_progress_p2p layout and binds no child views. inflate
 * creates the view and passes it to bind, and getRoot returns that root.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.coreui.R;

public final class DialogProgressP2pBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private DialogProgressP2pBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressP2pBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. Attaching happens by hand
    // just after, and that step calls addView on the parent, so the parent must not be null then.
    View root = inflater.inflate(R.layout.dialog_progress_p2p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressP2pBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind accepts only a FrameLayout root; any other view type throws ClassCastException here.
    return new DialogProgressP2pBinding((FrameLayout) rootView);
  }
}
