/*
 * Binds a card-rooted layout to typed references for three texts, two images, two linear
 * containers, a progress block and a recycler list. Callers either inflate the layout through
 * inflate, which delegates to bind, or pass an already inflated view straight to bind. bind
 * resolves each child by id in a fixed order and stops at the first it cannot find, so a binding
 * only exists when every view is present.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.ProgressBlock;

public final class ItemPrivilegeBannerBinding implements ViewBinding {
  /**
   * Same object as cardView, because bind passes the cast root for both parameters.
   */
  private final CardView rootView;

  public final CardView cardView;

  public final ImageView iconImage;

  public final LinearLayout leftContainer;

  public final ImageView arrowImage;

  public final RecyclerView recyclerView;

  public final LinearLayout rightContainer;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TextView valueText;

  public final ProgressBlock progressBlock;

  /**
   * Parameters are positional and several share a type, so the call in bind must keep this order;
   * for example, swapping titleText and subtitleText there still compiles but points each field at
   * the other view.
   */
  private ItemPrivilegeBannerBinding(CardView rootView, TextView titleText, ImageView iconImage,
      ImageView arrowImage, CardView cardView, LinearLayout leftContainer, TextView subtitleText,
      LinearLayout rightContainer, TextView valueText, ProgressBlock progressBlock,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.leftContainer = leftContainer;
    this.arrowImage = arrowImage;
    this.recyclerView = recyclerView;
    this.rightContainer = rightContainer;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
    this.progressBlock = progressBlock;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemPrivilegeBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters without adding the
    // view. The view is added below only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.M1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPrivilegeBannerBinding bind(View rootView) {
    int id;
    // id always holds the lookup being tried, so breaking out of this block lets the code after it
    // report which view was missing, and when several are absent it reports the first one.
    missingId: {
      id = R.id.g0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.C3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.D3;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root itself is the card. This cast throws ClassCastException if the layout's root is
      // another type, but only once the three lookups before it have succeeded.
      CardView cardView = (CardView) rootView;

      id = R.id.t5;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.e6;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.f6;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.o6;
      ProgressBlock progressBlock = ViewBindings.findChildViewById(rootView, id);
      if (progressBlock == null) {
        break missingId;
      }

      id = R.id.M6;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemPrivilegeBannerBinding(cardView, titleText, iconImage, arrowImage, cardView,
          leftContainer, subtitleText, rightContainer, valueText, progressBlock, recyclerView);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
