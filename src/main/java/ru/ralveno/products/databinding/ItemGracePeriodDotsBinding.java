/*
 * Binds item_grace_period_dots, whose root is itself the only view exposed. bind does no child
 * lookups; it checks the root for null and casts it.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ItemGracePeriodDotsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemGracePeriodDotsBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGracePeriodDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grace_period_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGracePeriodDotsBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView, because the
    // @NonNull annotation on the parameter is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be an ImageView; any other view type fails this cast with
    // ClassCastException.
    return new ItemGracePeriodDotsBinding((ImageView) rootView);
  }
}
