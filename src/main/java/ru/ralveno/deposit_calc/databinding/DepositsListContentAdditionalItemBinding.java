/*
 * Binds the deposits_list_content_additional_item layout, a ConstraintLayout with an ImageView
 * icon and a TextView text. It has the same shape as the additional rate info item binding but is
 * tied to its own layout resource. inflate produces the view and passes it to bind, which checks
 * icon, then text, and throws naming the first one absent.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;

public final class DepositsListContentAdditionalItemBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private DepositsListContentAdditionalItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ImageView icon, @NonNull final TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositsListContentAdditionalItemBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than the parent, which bind
    // needs. addView below does the attaching when asked and then requires a non-null parent.
    final View root = inflater.inflate(R.layout.deposits_list_content_additional_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositsListContentAdditionalItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      final ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.text;
      final TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      // Both children were found, so every @NonNull field is set. The root cast assumes the
      // layout's top element is a ConstraintLayout.
      return new DepositsListContentAdditionalItemBinding((ConstraintLayout) rootView, icon,
          text);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
