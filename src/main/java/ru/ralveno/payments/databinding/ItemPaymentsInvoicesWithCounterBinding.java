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
 * Invoices row with a counter badge and its background.
 */
public final class ItemPaymentsInvoicesWithCounterBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.view.View counterBackground;

  @NonNull
  public final android.widget.TextView counterService;

  @NonNull
  public final android.view.View hasInvoices;

  private ItemPaymentsInvoicesWithCounterBinding(@NonNull android.widget.FrameLayout rootView,
      @NonNull android.view.View counterBackground,
      @NonNull android.widget.TextView counterService,
      @NonNull android.view.View hasInvoices) {
    this.rootView = rootView;
    this.counterBackground = counterBackground;
    this.counterService = counterService;
    this.hasInvoices = hasInvoices;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentsInvoicesWithCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_payments_invoices_with_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentsInvoicesWithCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter_background;
      android.view.View counterBackground = ViewBindings.findChildViewById(rootView, id);
      if (counterBackground == null) {
        break missingId;
      }

      id = R.id.counter_service;
      android.widget.TextView counterService = ViewBindings.findChildViewById(rootView, id);
      if (counterService == null) {
        break missingId;
      }

      id = R.id.has_invoices;
      android.view.View hasInvoices = ViewBindings.findChildViewById(rootView, id);
      if (hasInvoices == null) {
        break missingId;
      }

      return new ItemPaymentsInvoicesWithCounterBinding((android.widget.FrameLayout) rootView, counterBackground, counterService, hasInvoices);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
