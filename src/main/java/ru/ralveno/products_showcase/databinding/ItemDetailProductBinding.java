/*
 * Binds a layout whose root is a CardView to its image, an inner ConstraintLayout, two more
 * ImageViews and three TextViews, and also exposes the root as card. inflate creates the tree from
 * a layout resource and passes it to bind. bind resolves the six IDs in a fixed order and throws
 * on the first that is absent. The exception names that resource, so only the earliest missing
 * child is reported.
 */
package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

public final class ItemDetailProductBinding implements ViewBinding {
  /**
   * Root of the hierarchy; bind also stores the same object in card.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView image;

  /**
   * Not looked up by ID: bind assigns the root here, so card and getRoot() are one view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView price;

  private ItemDetailProductBinding(@NonNull CardView rootView, @NonNull ImageView image,
      @NonNull CardView card, @NonNull ConstraintLayout layout, @NonNull ImageView logoImage,
      @NonNull TextView title, @NonNull ImageView iconImage, @NonNull TextView subtitle,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.image = image;
    this.card = card;
    this.layout = layout;
    this.logoImage = logoImage;
    this.title = title;
    this.iconImage = iconImage;
    this.subtitle = subtitle;
    this.price = price;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned, which bind must be able to cast
    // to CardView.
    View root = inflater.inflate(R.layout.l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailProductBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the lookup that failed. If the image, layout and logo are found but
    // the view under R.id.w0 is not, the exception names R.id.w0.
    missingId: {
      id = R.id.e;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Throws ClassCastException right away if the root is not a CardView, before the remaining
      // children are checked.
      CardView card = (CardView) rootView;

      id = R.id.P;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.v0;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.w0;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.M0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.v1;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.I1;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root is cast again here; the earlier cast has already shown it is a CardView.
      return new ItemDetailProductBinding((CardView) rootView, image, card, layout, logoImage, title,
          iconImage, subtitle, price);
    }
    // Turns the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
