/*
 * Exposes the views of the item_pledge_banner layout, whose root is a CardView holding a
 * ButtonView and three TextViews. inflate builds the layout and passes it to bind. bind looks up
 * tv_cash_banner, tv_expired_banner and btn_watch_now, takes the root by cast, then looks up
 * tv_open_pledge. It throws a NullPointerException naming the first ID not found, and builds the
 * binding only when all are present.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class ItemPledgeBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ButtonView btnWatchNow;

  /**
   * The same object as rootView; bind sets both from the root view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvCashBanner;

  @NonNull
  public final TextView tvExpiredBanner;

  @NonNull
  public final TextView tvOpenPledge;

  private ItemPledgeBannerBinding(@NonNull CardView rootView, @NonNull ButtonView btnWatchNow,
      @NonNull CardView cardView, @NonNull TextView tvCashBanner,
      @NonNull TextView tvExpiredBanner, @NonNull TextView tvOpenPledge) {
    this.rootView = rootView;
    this.btnWatchNow = btnWatchNow;
    this.cardView = cardView;
    this.tvCashBanner = tvCashBanner;
    this.tvExpiredBanner = tvExpiredBanner;
    this.tvOpenPledge = tvOpenPledge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPledgeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_cash_banner;
      TextView tvCashBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvCashBanner == null) {
        break missingId;
      }

      id = R.id.tv_expired_banner;
      TextView tvExpiredBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredBanner == null) {
        break missingId;
      }

      // btn_watch_now must be a ButtonView from the shared widgets package, since the result is
      // assigned to that type.
      id = R.id.btn_watch_now;
      ButtonView btnWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchNow == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a CardView throws ClassCastException
      // only after the first three children were found, but before tv_open_pledge is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.tv_open_pledge;
      TextView tvOpenPledge = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPledge == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside cardView, so both fields refer to one object.
      return new ItemPledgeBannerBinding((CardView) rootView, btnWatchNow, cardView, tvCashBanner,
          tvExpiredBanner, tvOpenPledge);
    }
    // Reached only after a break, with id holding the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPledgeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout parameters unless
    // attachToParent asks for addView below.
    View root = inflater.inflate(R.layout.item_pledge_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
