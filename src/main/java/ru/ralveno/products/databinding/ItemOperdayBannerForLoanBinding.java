/*
 * Wraps the item_operday_banner_for_loan layout, whose LinearLayout root holds an ImageView with
 * ID logo and a TextView with ID tv_offer. inflate creates the layout and calls bind, which casts
 * the root, looks up both children and throws if either is absent.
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

public final class ItemOperdayBannerForLoanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout llOffer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvOffer;

  private ItemOperdayBannerForLoanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOffer, @NonNull ImageView logo, @NonNull TextView tvOffer) {
    this.rootView = rootView;
    this.llOffer = llOffer;
    this.logo = logo;
    this.tvOffer = tvOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperdayBannerForLoanBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // before either ID is checked.
    LinearLayout llOffer = (LinearLayout) rootView;
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tv_offer;
      TextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      // rootView is cast again here and refers to the same object as llOffer.
      return new ItemOperdayBannerForLoanBinding((LinearLayout) rootView, llOffer, logo, tvOffer);
    }
    // Reached only through a break; id then holds logo or tv_offer, whichever was absent first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemOperdayBannerForLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_operday_banner_for_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
