/*
 * Binds the item_design_type layout, a RelativeLayout root with a title, a RecyclerView list, an
 * image and a second text. inflate builds the tree and hands it to bind. bind resolves the four
 * children by ID and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;

public final class ItemDesignTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  private ItemDesignTypeBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView titleText, @NonNull final RecyclerView itemList,
      @NonNull final ImageView iconImage, @NonNull final TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.itemList = itemList;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignTypeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so layout parameters come from parent while attaching stays optional.
    final View view = inflater.inflate(R.layout.item_design_type, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemDesignTypeBinding bind(@NonNull final View rootView) {
    int id;
    // Children are checked in the order title, list, selector, description; a break at any step
    // leaves id on that step, so only the earliest gap is reported.
    missingId: {
      id = R.id.design_title;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.design_list;
      final RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }
      // The image field is filled from the selector ID, and subtitleText below from description;
      // the field names do not match the IDs.
      id = R.id.selector;
      // The assignment casts whatever view carries this ID, so if selector is not an ImageView in
      // this layout, ClassCastException is thrown rather than the missing-view error.
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.description;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Reached only with all four children found; the cast requires the root of item_design_type
      // to be a RelativeLayout.
      return new ItemDesignTypeBinding((RelativeLayout) rootView, titleText, itemList, iconImage, subtitleText);
    }
    // The failing ID is reported by resource name in the exception.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
