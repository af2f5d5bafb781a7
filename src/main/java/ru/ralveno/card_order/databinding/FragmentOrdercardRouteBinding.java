package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.card_order.R;

/**
 * Binding for fragment_ordercard_route (the card order routing dialog, showing progress while the
 * route is chosen), which exposes no child views, only its ConstraintLayout
 * root.
 */
public final class FragmentOrdercardRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentOrdercardRouteBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdercardRouteBinding bind(@NonNull View rootView) {
    // Casting null succeeds silently. Without this check a null root would yield a binding whose
    // getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentOrdercardRouteBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static FragmentOrdercardRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ordercard_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
