/*
 * Binds the item_popup_add layout, a FrameLayout root with one required TextView under ID
 * tv_request_popup. inflate creates the layout and calls bind, which throws if that view is
 * missing and otherwise returns the binding.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemPopupAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvRequestPopup;

  private ItemPopupAddBinding(@NonNull FrameLayout rootView, @NonNull TextView tvRequestPopup) {
    this.rootView = rootView;
    this.tvRequestPopup = tvRequestPopup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupAddBinding bind(@NonNull View rootView) {
    // With only one required view, the check and throw are written inline instead of through a
    // labeled block.
    int id = R.id.tv_request_popup;
    TextView tvRequestPopup = ViewBindings.findChildViewById(rootView, id);
    if (tvRequestPopup == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the child is found; a root that is not a FrameLayout throws
    // ClassCastException.
    return new ItemPopupAddBinding((FrameLayout) rootView, tvRequestPopup);
  }

  @NonNull
  public static ItemPopupAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters while attaching stays
    // under the caller's control.
    View root = inflater.inflate(R.layout.item_popup_add, parent, false);
    if (attachToParent) {
      // parent is used directly here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
