/*
 * Binds the item_account_debit_card layout, a LinearLayout root that embeds one child view bound
 * by ItemBaseProductContentBinding. bind finds that child by id and passes it to the nested
 * binding's bind method, so the nested layout is bound within this same call. The result is
 * exposed through baseProductContent.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemAccountDebitCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemBaseProductContentBinding baseProductContent;

  private ItemAccountDebitCardBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBaseProductContentBinding baseProductContent) {
    this.rootView = rootView;
    this.baseProductContent = baseProductContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountDebitCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_debit_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountDebitCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.ViewIds.baseProductContentId;
      // Typed as plain View because it is handed to the nested bind rather than stored. Only its
      // presence is checked here.
      View baseProductContent = ViewBindings.findChildViewById(rootView, id);
      if (baseProductContent == null) {
        break missingId;
      }
      // No catch surrounds this call, so anything the nested bind throws propagates unchanged out
      // of this method.
      ItemBaseProductContentBinding binding_baseProductContent = ItemBaseProductContentBinding.bind(baseProductContent);

      return new ItemAccountDebitCardBinding((LinearLayout) rootView, binding_baseProductContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
