/*
 * Holds the views of the item_phantom_product layout: a LinearLayout root with an ImageView and
 * two TextViews. inflate creates the layout and delegates to bind, which looks up iv_card_icon,
 * tv_card_name and tv_header in that order. The binding is built only if all three are found;
 * otherwise bind throws a NullPointerException naming the first missing ID.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemPhantomProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCardIcon;

  /**
   * Filled from ID tv_card_name.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvHeader;

  private ItemPhantomProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCardIcon,
      @NonNull TextView secondText, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.ivCardIcon = ivCardIcon;
    this.secondText = secondText;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhantomProductBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the failed lookup's ID and falls through to the
    // throw.
    missingId: {
      id = R.id.iv_card_icon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      // The view with ID tv_card_name is stored in the field secondText.
      id = R.id.tv_card_name;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast after the lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemPhantomProductBinding((LinearLayout) rootView, ivCardIcon, secondText,
          tvHeader);
    }
    // Converts the failed numeric ID to its resource name, for example one ending in id/tv_header
    // when only tv_header is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPhantomProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is done only by the addView call below.
    View root = inflater.inflate(R.layout.item_phantom_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
