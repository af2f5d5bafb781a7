/*
 * Binds the views of one inflated layout to typed fields, giving callers a card, a frame, three
 * images, a title text and a shadow view without repeated lookups. inflate builds the view tree
 * and passes its root to bind, which resolves each child by id in a fixed order. bind either
 * returns an instance with every field filled or throws naming the first id it could not find,
 * because the private constructor is reached only after all lookups succeed.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemTicketInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View shadow;

  private ItemTicketInfoBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView firstImage,
      @NonNull TextView titleText, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull View shadow) {
    this.rootView = rootView;
    this.shadow = shadow;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.firstImage = firstImage;
    this.titleText = titleText;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * LayoutInflater.inflate is told not to attach, so the parent only lends its layout parameters,
   * and the root is added by hand when attachToParent is true; in that case parent must not be
   * null, since addView is called on it.
   */
  @NonNull
  public static ItemTicketInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.e2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each id is assigned before its lookup, so after a break id still holds the one that failed;
    // if both the card and the shadow view are absent, the lookup of R.ViewIds.P0 fails first and
    // its name is reported.
    missingId: {
      id = R.ViewIds.P0;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.p1;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.ViewIds.N1;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewIds.x2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.o4;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewIds.u7;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.ViewIds.shadow_view;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast runs after all seven lookups and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemTicketInfoBinding((ConstraintLayout) rootView, cardView, frameLayout,
          firstImage, titleText, secondImage, thirdImage, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
