/*
 * Binds the item_master_account layout, a LinearLayout that wraps one included layout whose root
 * carries the contentBinding id. bind finds that view and passes it to
 * ItemBaseProductContentBinding.bind to build the nested binding. Its children are therefore
 * reached through contentBinding rather than through fields here.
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

public final class ItemMasterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemBaseProductContentBinding contentBinding;

  private ItemMasterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ItemBaseProductContentBinding contentBinding) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_master_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentBinding;
      // Looked up as a plain View; only its presence is checked here, and the typed children come
      // from the nested bind call.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      ItemBaseProductContentBinding binding_contentBinding = ItemBaseProductContentBinding.bind(contentBinding);

      // The LinearLayout cast on the root runs only after the nested binding has been built.
      return new ItemMasterAccountBinding((LinearLayout) rootView, binding_contentBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
