/*
 * Binds the item_showcase_vertical_rectangle layout: a CardView root with a content
 * ConstraintLayout, an icon with its label, a product image, and subtitle and title texts. inflate
 * creates the view tree and calls bind. bind casts the root once and then resolves the six
 * children in a fixed order. Only when every lookup succeeds is the private constructor called, so
 * each field of a returned binding is set. The first missing ID produces a NullPointerException
 * carrying that resource name.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemShowcaseVerticalRectangleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the root CardView again, cast at the start of bind, so it equals what getRoot returns.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * The item_icon image; textFirst holds its companion item_icon_text.
   */
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final TextView textFirst;

  /**
   * The product_image view, with textSecond from product_subtitle and textThird from
   * product_title.
   */
  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  private ItemShowcaseVerticalRectangleBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout layout, @NonNull ImageView imageFirst,
      @NonNull TextView textFirst, @NonNull ImageView imageSecond, @NonNull TextView textSecond,
      @NonNull TextView textThird) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layout = layout;
    this.imageFirst = imageFirst;
    this.textFirst = textFirst;
    this.imageSecond = imageSecond;
    this.textSecond = textSecond;
    this.textThird = textThird;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseVerticalRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, using the parent only for layout params. Attaching is done
    // by hand next, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_showcase_vertical_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseVerticalRectangleBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a layout whose root is not a CardView fails here with
    // ClassCastException, ahead of any ID check.
    CardView cardView = (CardView) rootView;

    int id;
    // The labeled block funnels every failed lookup to one error path, with id recording which ID
    // was missing at the time of the break.
    missingId: {
      id = R.id.rectangle_content;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.item_icon;
      // This ID is also looked up by ItemShowcaseShowAllBinding, but here it belongs to the
      // vertical rectangle layout.
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.item_icon_text;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.product_subtitle;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      return new ItemShowcaseVerticalRectangleBinding((CardView) rootView, cardView, layout,
          imageFirst, textFirst, imageSecond, textSecond, textThird);
    }
    // Reached only by a break. For example, if item_icon_text is the first ID not found, id holds
    // it and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
