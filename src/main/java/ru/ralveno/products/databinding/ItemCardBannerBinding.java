/*
 * Binds the banner card layout. inflate creates it from R.layout.item_card_banner, and bind finds
 * three ImageViews and a TextView under the LinearLayout root, failing on the first absent id.
 * Callers read the views from final fields.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemCardBannerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView titleView;

  private ItemCardBannerBinding(LinearLayout rootView, ImageView iconOne,
      ImageView iconTwo, ImageView iconThree, TextView titleView) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.titleView = titleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the order banner_icon_one, banner_icon_two, banner_icon, item_text. The
   * field names do not follow the ids: iconThree holds the banner_icon view and titleView holds
   * item_text.
   */
  public static ItemCardBannerBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      id = R.ViewIds.banner_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.ViewIds.banner_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.banner_icon;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.ViewIds.item_text;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemCardBannerBinding((LinearLayout) rootView, iconOne, iconTwo, iconThree,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so parent still supplies
    // layout params during inflation while the returned root is the inflated view, not the parent.
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_card_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
