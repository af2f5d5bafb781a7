/*
 * Binds the item_banner_multibonus layout, whose root is itself a DashboardMultiBonusBanner with
 * no child views to look up. bind stores that one root object in both rootView and banner, and
 * inflate reaches bind after inflating the layout.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.presentation.widgets.DashboardMultiBonusBanner;
import ru.ralveno.products.R;

public final class ItemBannerMultibonusBinding implements ViewBinding {
  @NonNull
  private final DashboardMultiBonusBanner rootView;

  @NonNull
  public final DashboardMultiBonusBanner banner;

  private ItemBannerMultibonusBinding(@NonNull DashboardMultiBonusBanner rootView,
      @NonNull DashboardMultiBonusBanner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public DashboardMultiBonusBanner getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerMultibonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_banner_multibonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerMultibonusBinding bind(@NonNull View rootView) {
    // Nothing is looked up by id, so the only check is that rootView is not null; the message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Both casts apply to the same object, so a root of any other type throws ClassCastException.
    return new ItemBannerMultibonusBinding((DashboardMultiBonusBanner) rootView,
        (DashboardMultiBonusBanner) rootView);
  }
}
