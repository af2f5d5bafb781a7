/*
 * Binds the item_payments_invoices_error layout, a CardView root around a ConstraintLayout found
 * by error_container, with title, icon and message views. inflate makes the detached root, adds it
 * to parent when asked, and calls bind. bind resolves each child by an error_-prefixed id and
 * returns the holder, or throws for the first one missing.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsInvoicesErrorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.cardview.widget.CardView rootView;

  /**
   * A descendant of the card found under the id error_container, so it is a different object from
   * rootView.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconView;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  private ItemPaymentsInvoicesErrorBinding(
      @androidx.annotation.NonNull androidx.cardview.widget.CardView rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.NonNull android.widget.TextView titleView,
      @androidx.annotation.NonNull android.widget.ImageView iconView,
      @androidx.annotation.NonNull android.widget.TextView messageView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesErrorBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_payments_invoices_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesErrorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Checks run in the order error_container, error_title, error_icon, error_message. For
    // example, with both icon and message missing, the exception names error_icon.
    missingId: {
      id = R.ResourceIds.error_container;
      androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ResourceIds.error_title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ResourceIds.error_icon;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ResourceIds.error_message;
      android.widget.TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast to CardView, and a root of another type throws ClassCastException here.
      // The remaining arguments follow the constructor order container, title, icon, message.
      return new ItemPaymentsInvoicesErrorBinding((androidx.cardview.widget.CardView) rootView, container, titleView, iconView,
          messageView);
    }
    // Only reached by a break, so id always holds a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
