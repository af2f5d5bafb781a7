package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

/**
 * SBP lite row: one clickable container.
 */
public final class ItemPaymentsSbpLiteBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.view.View sbpContainer;

  private ItemPaymentsSbpLiteBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.view.View sbpContainer) {
    this.rootView = rootView;
    this.sbpContainer = sbpContainer;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentsSbpLiteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payments_sbp_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentsSbpLiteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sbp_container;
      android.view.View sbpContainer = ViewBindings.findChildViewById(rootView, id);
      if (sbpContainer == null) {
        break missingId;
      }

      return new ItemPaymentsSbpLiteBinding((android.widget.FrameLayout) rootView, sbpContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
