/*
 * Binds the item_payments_invoices_list_error layout, a ConstraintLayout root holding a divider, a
 * message and a title. inflate creates the root and hands it to bind. bind resolves the three
 * children by id in order and returns the holder, or throws naming the first missing one.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsInvoicesListErrorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Kept as a plain View, so the divider id may sit on a view of any class.
   */
  @androidx.annotation.NonNull
  public final android.view.View dividerView;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  private ItemPaymentsInvoicesListErrorBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View dividerView,
      @androidx.annotation.NonNull android.widget.TextView messageView,
      @androidx.annotation.NonNull android.widget.TextView titleView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesListErrorBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_payments_invoices_list_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesListErrorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Order is divider, message, title. If divider and title are both gone, divider is reported.
    missingId: {
      id = R.ResourceIds.divider;
      android.view.View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.ResourceIds.message;
      android.widget.TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.ResourceIds.title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Even once all three children exist, a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ItemPaymentsInvoicesListErrorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          dividerView, messageView, titleView);
    }
    // getResourceName maps the failed id to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
