/*
 * Binds a layout whose root is itself a RecyclerView, so bind does no child lookup and only casts
 * the root. getRoot and recyclerView1 return the same object.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.products.R;

public final class ItemDashboardMapListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView1;

  private ItemDashboardMapListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView1) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardMapListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.C0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardMapListBinding bind(@NonNull View rootView) {
    // Needed because there is no lookup to fail: a null root would pass the cast below and be
    // stored. The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    RecyclerView recyclerView1 = (RecyclerView) rootView;

    return new ItemDashboardMapListBinding((RecyclerView) rootView, recyclerView1);
  }
}
