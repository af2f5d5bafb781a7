/*
 * Wraps the fragment_back_stack layout, whose RelativeLayout root has no children looked up by id.
 * Its layout field and its root are one and the same view object.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.lantero.Prometheus.R;

public final class FragmentBackStackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  private FragmentBackStackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_back_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackStackBinding bind(@NonNull View rootView) {
    // bind checks for null itself rather than relying on the @NonNull annotation, and fails with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens: layout is the root itself, so a root of another type fails here with
    // ClassCastException.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new FragmentBackStackBinding((RelativeLayout) rootView, layout);
  }
}
