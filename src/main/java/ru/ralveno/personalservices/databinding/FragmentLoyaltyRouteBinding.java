/*
 * Binds the fragment_loyalty_route layout; its ConstraintLayout root has no child views exposed,
 * so the binding holds only the root.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.personalservices.R;

public final class FragmentLoyaltyRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentLoyaltyRouteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyRouteBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this check is where a null rootView is rejected, with the
    // message "rootView". The cast below then throws ClassCastException for a root that is not a
    // ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentLoyaltyRouteBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static FragmentLoyaltyRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
