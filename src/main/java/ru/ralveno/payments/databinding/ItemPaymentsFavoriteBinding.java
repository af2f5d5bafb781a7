/*
 * Binds the item_payments_favorite layout, a ConstraintLayout root with a CircleImageView avatar
 * and a name text view. inflate creates the root detached, optionally adds it to parent, then
 * calls bind. bind finds both children by id and returns the holder, or throws for the first one
 * missing.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsFavoriteBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Typed as CircleImageView, so the avatar id must name a view of that class in the layout. A
   * different class fails at the assignment in bind with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final ru.ralveno.ui.widgets.CircleImageView avatarView;

  @androidx.annotation.NonNull
  public final android.widget.TextView nameView;

  private ItemPaymentsFavoriteBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull ru.ralveno.ui.widgets.CircleImageView avatarView,
      @androidx.annotation.NonNull android.widget.TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoriteBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout parameters from
    // it. The explicit addView below is what attaches the view, and it needs a non-null parent
    // when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.item_payments_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoriteBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // avatar is checked before name, so the message names avatar when both are missing.
    missingId: {
      id = R.ResourceIds.avatar;
      ru.ralveno.ui.widgets.CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.ResourceIds.name;
      android.widget.TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new ItemPaymentsFavoriteBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, avatarView,
          nameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
