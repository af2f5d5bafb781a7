/*
 * Binds the item_payments_invoices_header layout, a FrameLayout root with one title text view
 * under the id invoices_title. inflate creates the root and calls bind, which returns the holder
 * or throws naming that id.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsInvoicesHeaderBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  private ItemPaymentsInvoicesHeaderBinding(
      @androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesHeaderBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated detached. addView attaches it only when attachToParent is true,
    // and parent must then be non-null.
    android.view.View root = inflater.inflate(R.layout.item_payments_invoices_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesHeaderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // There is a single lookup, so any failure reports invoices_title.
    missingId: {
      id = R.ResourceIds.invoices_title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, and other root types throw ClassCastException.
      return new ItemPaymentsInvoicesHeaderBinding((android.widget.FrameLayout) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
