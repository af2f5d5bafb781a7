/*
 * Binds item_loading_error, whose only bound view is its CardView root. There are no child lookups
 * and so no missing-id path.
 */
package ru.ralveno.more.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ru.ralveno.more.R;

public final class ItemLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemLoadingErrorBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with addView after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static ItemLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingErrorBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard: a null root throws NullPointerException
    // with the message rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new ItemLoadingErrorBinding((CardView) rootView);
  }
}
