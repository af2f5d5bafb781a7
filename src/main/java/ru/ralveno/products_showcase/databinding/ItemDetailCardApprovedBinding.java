package ru.ralveno.products_showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products_showcase.R;

/**
 * Binds a layout rooted at a ConstraintLayout that contains an included sub-layout, exposed as a
 * nested binding rather than a view. bind finds the included child first and binds it straight
 * away. It then resolves the image, the two cards, the frame and the two text views in order. If a
 * lookup fails, it throws with the resource name of the first missing ID. inflate creates the tree
 * from a layout resource and hands it to bind.
 */
public final class ItemDetailCardApprovedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a view; bind builds it from the child found under R.id.c.
   */
  @NonNull
  public final ViewShowcaseDetailApprovedRectangleBinding rectangle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView cardFirst;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final CardView cardSecond;

  /**
   * Not looked up by ID: bind stores the root itself here, so container and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ItemDetailCardApprovedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewShowcaseDetailApprovedRectangleBinding rectangle, @NonNull ImageView image,
      @NonNull CardView cardFirst, @NonNull FrameLayout frame, @NonNull CardView cardSecond,
      @NonNull ConstraintLayout container, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.rectangle = rectangle;
    this.image = image;
    this.cardFirst = cardFirst;
    this.frame = frame;
    this.cardSecond = cardSecond;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCardApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCardApprovedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break skips the return and reaches the throw with id set to the failed lookup. For
    // example, if the image is found but the first card is not, the message names R.id.C.
    missingId: {
      id = R.id.c;
      View rectangle = ViewBindings.findChildViewById(rootView, id);
      if (rectangle == null) {
        break missingId;
      }
      // The nested binding is built before any later child is checked. An exception thrown inside
      // its bind propagates directly and is not reported through this method's missing-view
      // message.
      ViewShowcaseDetailApprovedRectangleBinding binding_rectangle = ViewShowcaseDetailApprovedRectangleBinding.bind(rectangle);

      id = R.id.e;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.C;
      CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
      if (cardFirst == null) {
        break missingId;
      }

      id = R.id.D;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.E;
      CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardSecond == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; no lookup, so no
      // missing-view path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.v1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.I1;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ItemDetailCardApprovedBinding((ConstraintLayout) rootView, binding_rectangle,
          image, cardFirst, frame, cardSecond, container, titleText, subtitleText);
    }
    // Reached only via a break; converts the numeric ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
