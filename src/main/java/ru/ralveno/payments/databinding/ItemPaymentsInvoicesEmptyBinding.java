/*
 * Binds the item_payments_invoices_empty layout, a CardView root holding an inner ConstraintLayout
 * container with icon, illustration, title and message views. inflate builds the detached root,
 * attaches it on request and calls bind. bind resolves all five children by id in a fixed order,
 * then either constructs the holder or throws naming the first id not present.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsInvoicesEmptyBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.cardview.widget.CardView rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconView;

  /**
   * Here the container is a separate child found by the id container, not the root itself, because
   * the root is a CardView.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @androidx.annotation.NonNull
  public final android.widget.ImageView illustrationView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  private ItemPaymentsInvoicesEmptyBinding(
      @androidx.annotation.NonNull androidx.cardview.widget.CardView rootView,
      @androidx.annotation.NonNull android.widget.ImageView iconView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.NonNull android.widget.ImageView illustrationView,
      @androidx.annotation.NonNull android.widget.TextView titleView,
      @androidx.annotation.NonNull android.widget.TextView messageView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.container = container;
    this.illustrationView = illustrationView;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.cardview.widget.CardView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesEmptyBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_payments_invoices_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsInvoicesEmptyBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Checks run in the order empty_icon, container, illustration, empty_title, empty_message.
    // With several missing, the earliest in this list is reported.
    missingId: {
      id = R.ResourceIds.empty_icon;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ResourceIds.container;
      // findChildViewById looks beneath the root, so the id container must be on a descendant of
      // the CardView. An id placed on the card itself would not be found.
      androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.ResourceIds.illustration;
      android.widget.ImageView illustrationView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationView == null) {
        break missingId;
      }

      id = R.ResourceIds.empty_title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ResourceIds.empty_message;
      android.widget.TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root is cast to CardView. Any other root type throws ClassCastException even though
      // every child was found.
      return new ItemPaymentsInvoicesEmptyBinding((androidx.cardview.widget.CardView) rootView, iconView, container,
          illustrationView, titleView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
