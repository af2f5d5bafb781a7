/*
 * Binds layout s0 to three typed image views and one text view. inflate builds the tree and hands
 * its root to bind, which looks up the ids S, I0, v3 and ca in that order. If all four are found
 * it returns a binding of final references; otherwise it throws a NullPointerException naming the
 * first missing id.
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

public final class ItemDashboardBannerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only when constructing the binding, after all lookups. A
   * missing child is therefore reported before a wrong root type would cause a ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView firstImageView;

  public final ImageView secondImageView;

  public final ImageView thirdImageView;

  public final TextView textView;

  private ItemDashboardBannerBinding(LinearLayout rootView,
      ImageView firstImageView, ImageView secondImageView,
      ImageView thirdImageView, TextView textView) {
    this.rootView = rootView;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.thirdImageView = thirdImageView;
    this.textView = textView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemDashboardBannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.s0, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDashboardBannerBinding bind(View rootView) {
    // Looks up every required child in order; the first one missing is reported.
    int id;
    // A break from any lookup jumps past the return to the error code below.
    missingId: {
      id = R.id.S;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.v3;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.ca;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new ItemDashboardBannerBinding((LinearLayout) rootView, firstImageView,
          secondImageView, thirdImageView, textView);
    }
    // id holds the failed lookup's id. For example, it is R.id.v3 when S and I0 were found but v3
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
