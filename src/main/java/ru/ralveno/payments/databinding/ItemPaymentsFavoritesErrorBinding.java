/*
 * Binds the item_payments_favorites_error layout, a ConstraintLayout root with message and title
 * text views reached through the same ids that ItemPaymentsErrorBinding uses. inflate creates and
 * optionally attaches the root, then calls bind. bind looks up both children and returns the
 * holder, or throws for the first missing id.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsFavoritesErrorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  private ItemPaymentsFavoritesErrorBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView messageView,
      @androidx.annotation.NonNull android.widget.TextView titleView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoritesErrorBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // Inflation is always detached. When attachToParent is true the root is added here, so parent
    // must then be non-null.
    android.view.View root = inflater.inflate(R.layout.item_payments_favorites_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoritesErrorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookup order is message then title, so the exception names message if both are gone.
    missingId: {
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

      // The holder takes the root as a ConstraintLayout, so a root of another type throws
      // ClassCastException at this cast.
      return new ItemPaymentsFavoritesErrorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, messageView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
