/*
 * Binds the item_showcase_horizontal_rectangle layout. It uses the same child IDs, field set and
 * lookup order as ItemShowcaseCardBinding but inflates a different layout resource. inflate
 * creates the tree and delegates to bind, which resolves the approved rectangle, card container,
 * two images, two texts and a shadow image one after another. Any absent ID aborts construction
 * with a NullPointerException naming it. Because the constructor is private and reached only from
 * bind, a returned binding always has every field set.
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

public final class ItemShowcaseHorizontalRectangleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the approved_rectangle child, created inside bind from the view found under
   * that ID.
   */
  @NonNull
  public final ViewShowcaseApprovedRectangleBinding approvedRectangle;

  @NonNull
  public final CardView cardView;

  /**
   * Refers to the root ConstraintLayout itself rather than a separate child, so it and getRoot
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final ImageView imageShadow;

  private ItemShowcaseHorizontalRectangleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewShowcaseApprovedRectangleBinding approvedRectangle,
      @NonNull CardView cardView, @NonNull ConstraintLayout innerLayout,
      @NonNull ImageView imageFirst, @NonNull ImageView imageSecond, @NonNull TextView textFirst,
      @NonNull TextView textSecond, @NonNull ImageView imageShadow) {
    this.rootView = rootView;
    this.approvedRectangle = approvedRectangle;
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.imageShadow = imageShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseHorizontalRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout params. When
    // attachToParent is true the view is added manually below, and a null parent then throws.
    View root = inflater.inflate(R.layout.item_showcase_horizontal_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseHorizontalRectangleBinding bind(@NonNull View rootView) {
    int id;
    // The lookups are nested in a labeled block so that one shared error path after the block can
    // report whichever ID failed, with id carrying it out of the block.
    missingId: {
      id = R.id.approved_rectangle;
      View approvedRectangle = ViewBindings.findChildViewById(rootView, id);
      if (approvedRectangle == null) {
        break missingId;
      }
      // The child is wrapped in its own binding straight away, ahead of the card_container and
      // later lookups.
      ViewShowcaseApprovedRectangleBinding binding_approvedRectangle = ViewShowcaseApprovedRectangleBinding.bind(approvedRectangle);

      id = R.id.card_container;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The root is cast and reused here instead of being searched for. This assignment does not
      // touch id, so a failure on the next lookup reports product_image as expected.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      id = R.id.product_image;
      ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.product_icon;
      ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      // The product_subtitle view is stored in textFirst and product_title in textSecond. The
      // field names follow lookup order, not the order of the IDs' names.
      id = R.id.product_subtitle;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      ImageView imageShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageShadow == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field. If the first cast above succeeded,
      // this one cannot fail.
      return new ItemShowcaseHorizontalRectangleBinding((ConstraintLayout) rootView,
          binding_approvedRectangle, cardView, innerLayout, imageFirst, imageSecond, textFirst,
          textSecond, imageShadow);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its resource name
    // for the message, for example shadow_view when that was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
