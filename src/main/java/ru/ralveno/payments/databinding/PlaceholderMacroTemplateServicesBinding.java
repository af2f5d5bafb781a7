/*
 * Binds the services shimmer placeholder, whose only exposed view is its ShimmerLayout root.
 * inflate builds the layout and passes it to bind, which checks for null and casts. No children
 * are looked up.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ru.ralveno.payments.R;

public final class PlaceholderMacroTemplateServicesBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout root;

  private PlaceholderMacroTemplateServicesBinding(@NonNull ShimmerLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceholderMacroTemplateServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added to parent here, so the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.placeholder_macro_template_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderMacroTemplateServicesBinding bind(@NonNull View rootView) {
    // Since no child lookups happen, this null check and the cast below are the only validation. A
    // null view throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the given view is not a ShimmerLayout.
    return new PlaceholderMacroTemplateServicesBinding((ShimmerLayout) rootView);
  }
}
