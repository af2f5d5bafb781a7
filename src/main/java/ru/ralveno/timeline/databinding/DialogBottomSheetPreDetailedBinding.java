/*
 * Binds the dialog_bottom_sheet_pre_detailed layout, resolving about forty views under a
 * ConstraintLayout root into public final fields. inflate builds and may attach the tree, then
 * bind looks each child up by id in a fixed order and passes them all to the private constructor.
 * The constructor stores many of them under field names that match neither the id nor the
 * parameter name. Lookup stops at the first absent view and the error names only its id, so any
 * other absent views go unreported.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.widgets.CircleImageView;

/**
 * Every view field is non-null once built, because bind reaches the constructor only after all
 * lookups succeed, and the fields are final, so a binding never switches to another view.
 */
public final class DialogBottomSheetPreDetailedBinding implements ViewBinding {
  @NonNull
  public final Barrier barrier;

  /**
   * Holds the Button found under R.id.button.
   */
  @NonNull
  public final Button buttonAntiFraudConfirm;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Holds the CardView found under R.id.card.
   */
  @NonNull
  public final CardView operationStatus;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Holds the TextView found under R.id.text_one.
   */
  @NonNull
  public final TextView inaccessibilityMessage;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  /**
   * Holds the ConstraintLayout found under R.id.footer_layout.
   */
  @NonNull
  public final ConstraintLayout layoutAntiFraud;

  /**
   * Holds the Group found under R.id.first_group, while second_group and third_group land in
   * groupDirectionFrom and groupDirectionTo.
   */
  @NonNull
  public final Group groupComment;

  /**
   * Holds the ImageView found under R.id.first_image, while the second to sixth images land in
   * imgDirectionFrom, imgPsDirectionFrom, imgDirectionTo, imgPsDirectionTo and imgClose, in that
   * order.
   */
  @NonNull
  public final ImageView imgOperationStatus;

  @NonNull
  public final Group fourthGroup;

  @NonNull
  public final ImageView imgDirectionTo;

  /**
   * The seventh to tenth images keep the position names of their ids.
   */
  @NonNull
  public final ImageView eighthImage;

  @NonNull
  public final ImageView ninthImage;

  @NonNull
  public final ImageView imgPsDirectionTo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final ImageView tenthImage;

  /**
   * The guidelines, the barrier and the groups are ConstraintLayout helper views, looked up like
   * any other child.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final AppCompatTextView valueEight;

  @NonNull
  public final TextView valueFive;

  /**
   * Holds the view found under R.id.value_four, while value_one to value_three land in
   * textDirectionFrom, textDirectionTo and statusText.
   */
  @NonNull
  public final AppCompatTextView textOperationAmount;

  @NonNull
  public final AppCompatTextView textDirectionFrom;

  @NonNull
  public final TextView valueSeven;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView textDirectionTo;

  /**
   * Holds the RecyclerView found under R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerOperationButtons;

  @NonNull
  public final Group groupDirectionFrom;

  @NonNull
  public final ImageView imgDirectionFrom;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Group groupDirectionTo;

  @NonNull
  public final ImageView imgPsDirectionFrom;

  /**
   * Views arrive in the order bind finds them, and the assignments below rename many of them, so
   * adding or moving a view means keeping the call's arguments, this parameter list and the field
   * assignments aligned by position.
   */
  private DialogBottomSheetPreDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button buttonAntiFraudConfirm, @NonNull ConstraintLayout container,
      @NonNull Guideline topGuideline, @NonNull Guideline bottomGuideline, @NonNull Group firstGroup,
      @NonNull Group secondGroup, @NonNull Group thirdGroup, @NonNull Group fourthGroup,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull CircleImageView avatar, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull ImageView ninthImage, @NonNull ImageView tenthImage,
      @NonNull TextView textOne, @NonNull ConstraintLayout footerLayout,
      @NonNull LinearLayout actionLayout, @NonNull CardView card,
      @NonNull RecyclerView recyclerOperationButtons, @NonNull ImageView closeIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull AppCompatTextView valueOne,
      @NonNull AppCompatTextView valueTwo, @NonNull TextView valueThree,
      @NonNull AppCompatTextView valueFour, @NonNull TextView valueFive,
      @NonNull TextView valueSix, @NonNull TextView valueSeven,
      @NonNull AppCompatTextView valueEight, @NonNull View divider, @NonNull View separator) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonAntiFraudConfirm = buttonAntiFraudConfirm;
    this.container = container;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.groupComment = firstGroup;
    this.groupDirectionFrom = secondGroup;
    this.groupDirectionTo = thirdGroup;
    this.fourthGroup = fourthGroup;
    this.imgOperationStatus = firstImage;
    this.imgDirectionFrom = secondImage;
    this.imgPsDirectionFrom = thirdImage;
    this.imgDirectionTo = fourthImage;
    this.imgPsDirectionTo = fifthImage;
    this.imgClose = sixthImage;
    this.avatar = avatar;
    this.seventhImage = seventhImage;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
    this.inaccessibilityMessage = textOne;
    this.layoutAntiFraud = footerLayout;
    this.actionLayout = actionLayout;
    this.operationStatus = card;
    this.recyclerOperationButtons = recyclerOperationButtons;
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.textDirectionFrom = valueOne;
    this.textDirectionTo = valueTwo;
    this.statusText = valueThree;
    this.textOperationAmount = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.divider = divider;
    this.separator = separator;
  }

  /**
   * Returns the root itself, the same object also held in container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetPreDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens just after, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_pre_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the tree was attached, so the missing-view check is made on every
    // inflate.
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetPreDetailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null one leaves the block with its id, e.g.
      // a missing first_group skips every lookup from second_group on.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The id here is button, and the view found becomes buttonAntiFraudConfirm.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if a later view is also missing, and the
      // same object is passed again as the root argument.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.first_group;
      Group firstGroup = ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.second_group;
      Group secondGroup = ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.third_group;
      Group thirdGroup = ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.fourth_group;
      Group fourthGroup = ViewBindings.findChildViewById(rootView, id);
      if (fourthGroup == null) {
        break missingId;
      }

      id = R.id.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error, and the
      // same holds for every lookup here.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.seventh_image;
      ImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.eighth_image;
      ImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.id.ninth_image;
      ImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = R.id.tenth_image;
      ImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // footer_layout is a nested ConstraintLayout that is stored as layoutAntiFraud.
      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The view under R.id.recycler_view becomes recyclerOperationButtons.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // closeIcon and imgClose come from different ids, close_icon and sixth_image.
      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // value_one to value_eight mix AppCompatTextView and TextView, so each lookup's declared
      // type must match the view class in the layout.
      id = R.id.value_one;
      AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four;
      AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_five;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.value_six;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.value_seven;
      TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = R.id.value_eight;
      AppCompatTextView valueEight = ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }

      // divider and separator are typed only as View, so any view class under these ids is
      // accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Arguments follow the constructor's positional order, not the order in which the fields are
      // declared.
      return new DialogBottomSheetPreDetailedBinding((ConstraintLayout) rootView, barrier, button,
          container, topGuideline, bottomGuideline, firstGroup, secondGroup, thirdGroup, fourthGroup,
          firstImage, secondImage, thirdImage, fourthImage, fifthImage, sixthImage, avatar,
          seventhImage, eighthImage, ninthImage, tenthImage, textOne, footerLayout, actionLayout,
          card, recyclerView, closeIcon, titleText, subtitleText, labelOne, labelTwo, valueOne,
          valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven, valueEight, divider,
          separator);
    }
    // id still holds the failed lookup, and getResourceName gives the package:type/entry form,
    // e.g. a message ending in id/separator when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
