/*
 * Binds the item_personal_services layout, a FrameLayout root with one required RecyclerView under
 * ID rv_services. inflate creates the layout and calls bind, which throws if rv_services is absent
 * and otherwise returns the binding.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemPersonalServicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvServices;

  private ItemPersonalServicesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvServices) {
    this.rootView = rootView;
    this.rvServices = rvServices;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalServicesBinding bind(@NonNull View rootView) {
    // With a single required child, the null check and throw sit inline instead of in a labeled
    // block.
    int id = R.id.rv_services;
    RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
    if (rvServices == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name of rv_services, the only ID that can be reported
      // here.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after rv_services is found; a root that is not a FrameLayout fails
    // with ClassCastException.
    return new ItemPersonalServicesBinding((FrameLayout) rootView, rvServices);
  }

  @NonNull
  public static ItemPersonalServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_personal_services, parent, false);
    // parent is used directly when attachToParent is true, so it must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
