/*
 * Binds a card row whose LinearLayout root holds a divider, a product image, a SwipeLayout and two
 * nested layouts that get bindings of their own. bind finds each nested root by id and passes it
 * at once to ItemBaseProductContentBinding.bind or ItemButtonsBinding.bind, so the baseContent and
 * buttons fields hold complete bindings rather than raw views. inflate builds the tree from
 * R.layout.item_card and then runs bind.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;

import ru.ralveno.products.R;

public final class ItemCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View divider;

  public final ItemBaseProductContentBinding baseContent;

  public final ItemButtonsBinding buttons;

  public final ImageView image;

  public final SwipeLayout swipeLayout;

  private ItemCardBinding(LinearLayout rootView, View divider,
      ItemBaseProductContentBinding baseContent, ItemButtonsBinding buttons,
      ImageView image, SwipeLayout swipeLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.baseContent = baseContent;
    this.buttons = buttons;
    this.image = image;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemCardBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      id = R.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.ViewIds.base_product_content;
      View baseContent = ViewBindings.findChildViewById(rootView, id);
      if (baseContent == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup. If a child is absent inside this view, the
      // nested binding throws its own NullPointerException naming that id, before buttons or
      // swipe_layout are checked here.
      ItemBaseProductContentBinding binding_baseContent = ItemBaseProductContentBinding.bind(baseContent);

      id = R.ViewIds.buttons;
      View buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }
      // ItemButtonsBinding.bind searches only inside this view and casts it to LinearLayout, so
      // the view with id buttons must be a LinearLayout that holds all nine button children.
      ItemButtonsBinding binding_buttons = ItemButtonsBinding.bind(buttons);

      id = R.ViewIds.card_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.ViewIds.swipe_layout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new ItemCardBinding((LinearLayout) rootView, divider, binding_baseContent,
          binding_buttons, image, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only on request, so the returned root is always the inflated view.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
