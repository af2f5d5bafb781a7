/*
 * Binds the item_payments_favorites layout, whose ConstraintLayout root holds one RecyclerView
 * under the id favorites_list. inflate builds the root and passes it to bind. bind either wraps
 * the root and the list together or throws naming favorites_list.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsFavoritesBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Found through the id favorites_list, which differs from the field name, so the layout must
   * keep that id for binding to succeed.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  private ItemPaymentsFavoritesBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoritesBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_payments_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoritesBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // There is only one lookup, so a failure here always reports favorites_list.
    missingId: {
      id = R.ResourceIds.favorites_list;
      androidx.recyclerview.widget.RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new ItemPaymentsFavoritesBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
