/*
 * Gives typed access to the 22 child views of the item_timeline_detailed_list_header layout:
 * containers, frames, an icon, four circular images, an arrow, a nested ConstraintLayout, nine
 * texts and two dividers. inflate builds the view tree and passes its root to bind. bind looks up
 * each child by id in a fixed order and, only once all are found, passes them with the root to the
 * private constructor. The fields are final and never null after construction. A layout missing
 * any of the ids fails with a NullPointerException that names the first missing one, so one
 * binding cannot serve a layout variant that omits views.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemTimelineDetailedListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout badgeContainer;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from R.id.avatar. avatarTwo and avatarThree come from secondAvatar and thirdAvatar, and
   * avatarFour from overlayImage, so the field names do not mirror the ids.
   */
  @NonNull
  public final CircleImageView avatarOne;

  @NonNull
  public final CircleImageView avatarTwo;

  @NonNull
  public final CircleImageView avatarThree;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final CircleImageView avatarFour;

  /**
   * A child found under R.id.contentLayout, not the root; getRoot returns a different
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Takes the root plus 22 children in the order bind finds them. Many arguments share a type, so
   * type checking would not catch two swapped arguments; keep this order in step with the call in
   * bind.
   */
  private ItemTimelineDetailedListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout badgeContainer, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull LinearLayout linearContainer,
      @NonNull ImageView iconImage, @NonNull CircleImageView avatarOne,
      @NonNull CircleImageView avatarTwo, @NonNull CircleImageView avatarThree,
      @NonNull ImageView arrowImage, @NonNull CircleImageView avatarFour,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull TextView balanceText, @NonNull TextView commentText,
      @NonNull TextView feeText, @NonNull TextView extraText, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.linearContainer = linearContainer;
    this.iconImage = iconImage;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.arrowImage = arrowImage;
    this.avatarFour = avatarFour;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.balanceText = balanceText;
    this.commentText = commentText;
    this.feeText = feeText;
    this.extraText = extraText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineDetailedListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when attachToParent is true, so that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_detailed_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineDetailedListHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run top to bottom, and id always holds the id being tried. For example, if
    // thirdAvatar is missing, the first eight lookups succeed, id is R.id.thirdAvatar at the
    // break, the remaining 14 lookups never run, and the message names thirdAvatar.
    missingId: {
      id = R.id.badgeContainer;
      LinearLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.firstFrame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      // The field is iconImage but the id is headerIcon; a layout change must keep this id.
      id = R.id.headerIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.secondAvatar;
      CircleImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.thirdAvatar;
      CircleImageView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      // arrowImage is a plain ImageView, while the avatar fields around it are CircleImageView.
      // Each lookup's declared type must match the view class in the layout, or the assignment
      // throws ClassCastException instead of the missing-view error.
      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.overlayImage;
      CircleImageView avatarFour = ViewBindings.findChildViewById(rootView, id);
      if (avatarFour == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.balanceText;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.commentText;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The topDivider and bottomDivider ids fill dividerTop and dividerBottom. They are typed as
      // plain View, so any view class in the layout is accepted for them.
      id = R.id.topDivider;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. Casting the root throws ClassCastException
      // if the layout's root element is not a ConstraintLayout.
      return new ItemTimelineDetailedListHeaderBinding((ConstraintLayout) rootView, badgeContainer,
          firstFrame, secondFrame, linearContainer, iconImage, avatarOne, avatarTwo, avatarThree,
          arrowImage, avatarFour, contentLayout, titleText, subtitleText, amountText, dateText,
          statusText, balanceText, commentText, feeText, extraText, dividerTop, dividerBottom);
    }
    // getResourceName turns the numeric id held in id into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
