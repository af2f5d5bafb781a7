/*
 * Gives callers typed access to the views of a rating chat message laid out under a LinearLayout
 * root. inflate produces the view tree and passes it to bind. bind first aliases the root as
 * ratingLayout and then resolves ten required children one by one. The lookups run in a fixed
 * order and stop at the first missing id, which is converted to a resource name and reported in a
 * NullPointerException, so a returned binding never has a null view field.
 */
package ru.ralveno.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.chat.R;
import ru.ralveno.ui.widgets.PbRatingBar;

public final class ItemChatMessageRateBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView dislikeIcon;

  /**
   * Flow is a ConstraintLayout helper that is itself a View, so it is found by id like any other
   * child.
   */
  public final Flow ratingFlow;

  public final PbRatingBar ratingBar;

  /**
   * Alias of the root view, not a separate child; bind assigns the cast root to it.
   */
  public final LinearLayout ratingLayout;

  public final ConstraintLayout starsContainer;

  public final ConstraintLayout commentContainer;

  public final ImageView likeIcon;

  public final TextView counterText;

  public final TextView subtitleText;

  public final TextView titleText;

  public final ImageView iconClose;

  private ItemChatMessageRateBinding(LinearLayout rootView,
      LinearLayout ratingLayout, ConstraintLayout starsContainer,
      ConstraintLayout commentContainer, Flow ratingFlow,
      ImageView likeIcon, ImageView dislikeIcon,
      PbRatingBar ratingBar, TextView titleText, TextView subtitleText,
      TextView counterText, ImageView iconClose) {
    this.rootView = rootView;
    this.ratingLayout = ratingLayout;
    this.starsContainer = starsContainer;
    this.commentContainer = commentContainer;
    this.ratingFlow = ratingFlow;
    this.likeIcon = likeIcon;
    this.dislikeIcon = dislikeIcon;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.counterText = counterText;
    this.iconClose = iconClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemChatMessageRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is added through addView only when attachToParent is true, so parent may be null
    // only when it is false.
    View root = inflater.inflate(R.layout.r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemChatMessageRateBinding bind(View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // This cast runs first, so a root of another type throws ClassCastException before any id is
      // checked; the same object is cast again for rootView at construction.
      LinearLayout ratingLayout = (LinearLayout) rootView;

      id = R.ChatId.l1;
      ConstraintLayout starsContainer = ViewBindings.findChildViewById(rootView, id);
      if (starsContainer == null) {
        break missingId;
      }

      id = R.ChatId.n1;
      ConstraintLayout commentContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.ChatId.W1;
      Flow ratingFlow = ViewBindings.findChildViewById(rootView, id);
      if (ratingFlow == null) {
        break missingId;
      }

      id = R.ChatId.c2;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.ChatId.d2;
      ImageView dislikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.ChatId.s2;
      // The lookup only checks that a view with this id exists and can be assigned to PbRatingBar.
      PbRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.ChatId.L2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ChatId.M2;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.ChatId.N2;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Handled like every other required child: if it is absent, the whole binding is aborted.
      id = R.ChatId.icon_close;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field
      // declaration order. Swapping two views of the same type here, such as the like and dislike
      // ImageViews, would still compile but would bind them to the wrong fields.
      return new ItemChatMessageRateBinding((LinearLayout) rootView, ratingLayout, starsContainer,
          commentContainer, ratingFlow, likeIcon, dislikeIcon, ratingBar, titleText, subtitleText,
          counterText, iconClose);
    }
    // Example: if every view up to ratingBar is found but titleText is absent, id equals
    // R.ChatId.L2 here and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
