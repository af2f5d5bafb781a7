/*
 * Binds the item_add_new_product layout, a FrameLayout root that contains a CardView and a
 * LinearLayout content container. bind resolves the content container first and the card second,
 * so when both are absent the error names the content container's resource. A successful bind
 * returns a binding with both fields set and the root exposed as a FrameLayout.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemAddNewProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The constructor takes content before card, the reverse of the field declarations. The two have
   * different types, so swapped arguments would not compile.
   */
  private ItemAddNewProductBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull CardView cardView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the FrameLayout root itself. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_add_new_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddNewProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.newProductContentLayoutId;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.newProductCardViewId;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new ItemAddNewProductBinding((FrameLayout) rootView, contentLayout, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
