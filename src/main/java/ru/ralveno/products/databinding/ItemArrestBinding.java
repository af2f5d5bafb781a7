/*
 * Binds the item_arrest layout, a LinearLayout root holding one InformerView found by the informer
 * id. inflate creates the tree and calls bind. When that view is absent, bind throws a
 * NullPointerException naming the informer id, so the informer field is never null.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.products.arrests.InformerView;

public final class ItemArrestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InformerView informer;

  private ItemArrestBinding(@NonNull LinearLayout rootView, @NonNull InformerView informer) {
    this.rootView = rootView;
    this.informer = informer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArrestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_arrest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArrestBinding bind(@NonNull View rootView) {
    // With only one required view, no labelled block is needed and the check throws directly.
    int id = R.ViewIds.informer;
    InformerView informer = ViewBindings.findChildViewById(rootView, id);
    if (informer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after the informer lookup
    // has already succeeded.
    return new ItemArrestBinding((LinearLayout) rootView, informer);
  }
}
