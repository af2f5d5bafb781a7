/*
 * Wraps the item_account_preclosed_banner layout, whose LinearLayout root has no child views
 * referenced by id, so the binding carries only the root. inflate builds it detached, optionally
 * adds it to the parent, and then calls bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ItemAccountPreclosedBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAccountPreclosedBannerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountPreclosedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_preclosed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountPreclosedBannerBinding bind(@NonNull View rootView) {
    // With no children to look up, there is no missing-id path. Without this check, casting null
    // would succeed and return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAccountPreclosedBannerBinding((LinearLayout) rootView);
  }
}
