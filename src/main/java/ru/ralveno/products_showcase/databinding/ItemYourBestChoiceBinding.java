/*
 * Binds the item_your_best_choice layout: a CardView root with a background image, an inner card,
 * a title, three label/value text pairs, a product title and an offer image. inflate produces the
 * view and calls bind. bind resolves the eleven children one by one in a fixed order and calls the
 * constructor only when all are present, so each field of a returned binding is non-null. The
 * first missing ID aborts with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemYourBestChoiceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The choice_background image; imageSecond holds offer_image.
   */
  @NonNull
  public final ImageView imageFirst;

  /**
   * The choice_card child, a card inside the root card and not the object returned by getRoot.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The choice_title text; the label/value pairs follow in the next six fields.
   */
  @NonNull
  public final TextView textFirst;

  /**
   * choice_first_label; its value text is textThird.
   */
  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * choice_second_label; its value text is textFifth.
   */
  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  /**
   * choice_third_label; its value text is textSeventh.
   */
  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSeventh;

  /**
   * The product_title text, an ID shared with other item layouts but resolved here within this
   * layout's view tree.
   */
  @NonNull
  public final TextView textEighth;

  @NonNull
  public final ImageView imageSecond;

  private ItemYourBestChoiceBinding(@NonNull CardView rootView, @NonNull ImageView imageFirst,
      @NonNull CardView cardView, @NonNull TextView textFirst, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull TextView textSeventh, @NonNull TextView textEighth,
      @NonNull ImageView imageSecond) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.cardView = cardView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.imageSecond = imageSecond;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourBestChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent to build layout params. Attaching is done explicitly after
    // inflation and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_your_best_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourBestChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming it. Because checks run in field order, a layout
    // missing both choice_title and offer_image reports choice_title.
    missingId: {
      id = R.id.choice_background;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.choice_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.choice_title;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // The label and value IDs alternate, first, second and third pair, and are stored in
      // textSecond through textSeventh in that same order.
      id = R.id.choice_first_label;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.choice_first_value;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.choice_second_label;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.id.choice_second_value;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.choice_third_label;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.choice_third_value;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = R.id.offer_image;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eleven lookups pass. A different root type
      // throws ClassCastException here.
      return new ItemYourBestChoiceBinding((CardView) rootView, imageFirst, cardView, textFirst,
          textSecond, textThird, textFourth, textFifth, textSixth, textSeventh, textEighth,
          imageSecond);
    }
    // Only a break reaches this line. For example, if choice_second_value is the first ID not
    // found, id holds it and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
