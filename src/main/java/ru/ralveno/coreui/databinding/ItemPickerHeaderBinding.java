/*
 * Wraps a header layout whose root view is the title TextView: inflate builds the view from
 * R.layout.f0 and hands it to bind, which does no child lookup and only casts the root.
 */
package ru.ralveno.coreui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.coreui.R;

/**
 * The layout's root is a single TextView, so rootView and title always hold the same object.
 */
public final class ItemPickerHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemPickerHeaderBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout params, while
    // addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.f0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemPickerHeaderBinding.bind(root);
  }

  @NonNull
  public static ItemPickerHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException rather than with a
    // missing-view message.
    TextView title = (TextView) rootView;

    return new ItemPickerHeaderBinding((TextView) rootView, title);
  }
}
