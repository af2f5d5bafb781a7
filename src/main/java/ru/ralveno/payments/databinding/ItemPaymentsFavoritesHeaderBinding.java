/*
 * Binds the item_payments_favorites_header layout, a ConstraintLayout root with a title text view
 * and an icon image view. inflate produces the root and calls bind. bind resolves both children by
 * id and returns the holder, or throws naming the first id it could not find.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsFavoritesHeaderBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Found under the id header_title, so renaming that id in the layout breaks binding even though
   * the field name says title.
   */
  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconView;

  private ItemPaymentsFavoritesHeaderBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView titleView,
      @androidx.annotation.NonNull android.widget.ImageView iconView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoritesHeaderBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and attached only when attachToParent is true, in which case
    // parent must be non-null.
    android.view.View root = inflater.inflate(R.layout.item_payments_favorites_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsFavoritesHeaderBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // header_title is checked before icon, so if both are absent, header_title is reported.
    missingId: {
      id = R.ResourceIds.header_title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.ResourceIds.icon;
      android.widget.ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ItemPaymentsFavoritesHeaderBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, titleView,
          iconView);
    }
    // The id from the failed lookup becomes a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
