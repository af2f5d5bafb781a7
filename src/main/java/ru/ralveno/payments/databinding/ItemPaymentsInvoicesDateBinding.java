/*
 * Binds the item_payments_invoices_date layout, a FrameLayout root holding one date text view.
 * inflate creates the root and hands it to bind, which returns the holder or throws naming the
 * date id.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsInvoicesDateBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root type here is FrameLayout, so getRoot and the cast in bind both use that type.
   */
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView dateView;

  private ItemPaymentsInvoicesDateBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView dateView) {
    this.rootView = rootView;
    this.dateView = dateView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesDateBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without attaching. Only a true attachToParent adds it, and that
    // requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.item_payments_invoices_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesDateBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.ResourceIds.date;
      android.widget.TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      // After date is found, a root of any type other than FrameLayout throws ClassCastException
      // here.
      return new ItemPaymentsInvoicesDateBinding((android.widget.FrameLayout) rootView, dateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
