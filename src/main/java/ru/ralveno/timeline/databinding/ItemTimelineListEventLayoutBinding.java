/*
 * Gives typed access to the views of the item_timeline_list_event_layout row: a button,
 * containers, a separator, a constraint Group, a circular image, three icons, two nested layouts
 * and eight texts. inflate builds the view tree and passes its root to bind. bind casts the root
 * and looks up 18 children by id in a fixed order, then passes them to the private constructor.
 * The root is passed twice, as rootView and as contentLayout, so getRoot() and contentLayout are
 * the same object. The first missing id ends bind with a NullPointerException naming it.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class ItemTimelineListEventLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.actionButton. cashbackLayout comes from leftContainer and groupAntiFraud from
   * eventGroup, so these field names differ from their ids.
   */
  @NonNull
  public final Button buttonAntiFraudConfirm;

  @NonNull
  public final LinearLayout cashbackLayout;

  /**
   * The root view itself, the same object getRoot returns. The child found under
   * R.id.contentLayout is layoutTwo.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View separatorView;

  /**
   * A ConstraintLayout Group. It only references other views by id, so it shows or hides those
   * views together.
   */
  @NonNull
  public final Group groupAntiFraud;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final AppCompatTextView textSeven;

  @NonNull
  public final TextView textEight;

  /**
   * The parameter names differ from the fields they fill. actionButton becomes
   * buttonAntiFraudConfirm, leftContainer becomes cashbackLayout, and eventGroup becomes
   * groupAntiFraud. Keep the argument order in step with the call in bind, since several
   * parameters share a type.
   */
  private ItemTimelineListEventLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout leftContainer,
      @NonNull ConstraintLayout contentLayout, @NonNull View separatorView,
      @NonNull Group eventGroup, @NonNull CircleImageView avatarImage, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ConstraintLayout layoutOne,
      @NonNull ConstraintLayout layoutTwo, @NonNull TextView textOne,
      @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull AppCompatTextView textSeven, @NonNull TextView textEight) {
    this.rootView = rootView;
    this.buttonAntiFraudConfirm = actionButton;
    this.cashbackLayout = leftContainer;
    this.contentLayout = contentLayout;
    this.separatorView = separatorView;
    this.groupAntiFraud = eventGroup;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineListEventLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_timeline_list_event_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineListEventLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // For example, if the layout lacks R.id.separator, the button and container lookups succeed,
    // the root cast still runs, id becomes R.id.separator, and the remaining 15 lookups are
    // skipped.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // The root is cast here, not looked up, because the contentLayout field refers to the root
      // itself. The cast throws ClassCastException on a non-ConstraintLayout root, after the first
      // two lookups have already passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.eventGroup;
      Group eventGroup = ViewBindings.findChildViewById(rootView, id);
      if (eventGroup == null) {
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

      // iconTwo comes from R.id.overlayImage, which sits between the firstIcon and thirdIcon
      // lookups.
      id = R.id.overlayImage;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      // This child carries the contentLayout id but is stored as layoutTwo. The contentLayout
      // field holds the root.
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

      // captionText, descriptionText and statusText are fetched as AppCompatTextView and the other
      // texts as TextView. A lookup's declared type that does not match the layout's class throws
      // ClassCastException here.
      id = R.id.captionText;
      AppCompatTextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      AppCompatTextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.statusText;
      AppCompatTextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      // contentLayout is passed as both the root argument and the contentLayout argument, which
      // ties getRoot() and the contentLayout field to one view.
      return new ItemTimelineListEventLayoutBinding(contentLayout, actionButton,
          leftContainer, contentLayout, separatorView, eventGroup, avatarImage,
          iconOne, iconTwo, iconThree, layoutOne, layoutTwo, textOne, textTwo, textThree, textFour,
          textFive, textSix, textSeven, textEight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
