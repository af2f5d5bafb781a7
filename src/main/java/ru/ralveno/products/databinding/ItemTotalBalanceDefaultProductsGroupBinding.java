/*
 * Binds a product-group card whose root is a MaterialCardView holding an icon, a checkbox, a
 * title, an inner CardView, a RecyclerView, a LinearLayout container and two text views. inflate
 * builds the tree and passes its root to bind, which resolves eight ids in a fixed order and
 * builds the binding only when every view is present. On the first missing view the labeled block
 * is exited and the exception names that id. The root is cast only after all lookups, so a root of
 * the wrong type that still holds every child fails with ClassCastException instead.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.products.R;

public final class ItemTotalBalanceDefaultProductsGroupBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView titleText;

  /**
   * A separate CardView found under the root, distinct from the MaterialCardView that getRoot
   * returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItemTotalBalanceDefaultProductsGroupBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView iconView, @NonNull CheckBox checkBox, @NonNull TextView titleText,
      @NonNull CardView cardView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout containerLayout, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalBalanceDefaultProductsGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets parent supply layout parameters without attaching; attachment
    // happens only through the addView call, which requires a non-null parent.
    View root = inflater.inflate(R.layout.k2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalBalanceDefaultProductsGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // R.ViewIds.u0 and K4 are the same ids that ItemTotalBalanceCurrencyGroupBinding looks up,
      // and ca is shared more widely; lookups are confined to this root, so the shared ids do not
      // pick up views from other layouts.
      id = R.ViewIds.u0;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.w1;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.ViewIds.q4;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.r4;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.K4;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.ViewIds.g8;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // If h8 and ca are both absent, the checks stop at h8, so its name, not ca's, is reported.
      id = R.ViewIds.h8;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewIds.ca;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new ItemTotalBalanceDefaultProductsGroupBinding((MaterialCardView) rootView, iconView,
          checkBox, titleText, cardView, recyclerView, containerLayout, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
