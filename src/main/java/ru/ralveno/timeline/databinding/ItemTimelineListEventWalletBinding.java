/*
 * Gives typed access to the views of the item_timeline_list_event_wallet row: a container, a
 * separator, a circular image, two icons, two nested layouts and six texts. inflate builds the
 * view tree and passes its root to bind. bind looks up 13 children by id in a fixed order and also
 * uses the cast root as the contentLayout field. It then passes everything to the private
 * constructor, so getRoot() and contentLayout return the same view. The first missing id ends bind
 * with a NullPointerException that names it.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemTimelineListEventWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * The root view itself. The child with the contentLayout id is stored in layoutTwo.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Several parameters share a type, so the argument order in bind's call must match this list
   * exactly; type checking would not flag a swap.
   */
  private ItemTimelineListEventWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull View dividerView, @NonNull CircleImageView avatarImage, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull TextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull TextView textThree, @NonNull TextView textFour,
      @NonNull AppCompatTextView textFive, @NonNull TextView textSix) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineListEventWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. With attachToParent true the parent must be non-null for the manual
    // addView.
    View root = inflater.inflate(R.layout.item_timeline_list_event_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineListEventWalletBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if the layout lacks R.id.firstIcon, the container, separator and avatar lookups
    // succeed, id is R.id.firstIcon at the break, the later lookups are skipped, and the message
    // names firstIcon.
    missingId: {
      id = R.id.leftContainer;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up because this field is the root. A
      // non-ConstraintLayout root throws ClassCastException here, after the leftContainer lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.firstIcon;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // iconTwo is filled from R.id.overlayImage. The same id is read in the event layout binding,
      // where it also fills iconTwo.
      id = R.id.overlayImage;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // The view with the contentLayout id becomes layoutTwo, not the contentLayout field.
      id = R.id.contentLayout;
      ConstraintLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // descriptionText and statusText are fetched as AppCompatTextView, the other texts as
      // TextView. A declared type that does not match the layout's class throws ClassCastException
      // at the assignment.
      id = R.id.descriptionText;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // The root is cast a second time here, yielding the same object already held in
      // contentLayout.
      return new ItemTimelineListEventWalletBinding((ConstraintLayout) rootView, containerLayout,
          contentLayout, dividerView, avatarImage, iconOne, iconTwo, layoutOne, layoutTwo, textOne,
          textTwo, textThree, textFour, textFive, textSix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
