/*
 * Binds the layout R.layout.a, a ConstraintLayout with thirty-four required children: groups,
 * guidelines, icons, label and value texts, dividers, a recycler, an inner layout and a nested
 * ViewPreDetailCashbackBinding. inflate builds the tree and passes it to bind, which looks up each
 * child once, wraps the nested child in its own binding, and then passes everything to the
 * constructor. The constructor stores several parameters under field names that differ from the
 * parameter names, so the parameter names match the locals in bind, not the fields. The first
 * absent child ends binding with an exception naming its resource.
 */
package ru.ralveno.leto_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.leto_card.R;
import ru.ralveno.timeline.databinding.ViewPreDetailCashbackBinding;
import ru.ralveno.ui.widgets.CircleImageView;

public final class DialogBottomSheetCashbackPreDetailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final Barrier barrier;

  /**
   * Filled from the lookup of R.ViewIds.m, held in bind as the local button.
   */
  @NonNull
  public final Button buttonAntiFraudConfirm;

  /**
   * Holds the ConstraintLayout found under R.ViewIds.d0, which reaches the constructor as the
   * contentLayout parameter.
   */
  @NonNull
  public final ConstraintLayout layoutAntiFraud;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupFourth;

  @NonNull
  public final Group groupSecond;

  @NonNull
  public final Group groupThird;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconFour;

  /**
   * Stored from the constructor's iconOne parameter, which is the view bind finds under
   * R.ViewIds.S.
   */
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconSix;

  /**
   * Stored from the constructor's iconThree parameter, found under R.ViewIds.U.
   */
  @NonNull
  public final ImageView imgIconTo;

  /**
   * Stored from the constructor's iconTwo parameter, found under R.ViewIds.T.
   */
  @NonNull
  public final ImageView imgOperationStatus;

  @NonNull
  public final AppCompatTextView labelFifth;

  @NonNull
  public final AppCompatTextView labelFirst;

  /**
   * Stored from the constructor's labelFourth parameter, the AppCompatTextView found under
   * R.ViewIds.I0.
   */
  @NonNull
  public final AppCompatTextView cashbackTitle;

  @NonNull
  public final AppCompatTextView labelSecond;

  @NonNull
  public final AppCompatTextView labelThird;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Stored from the recycler parameter, found under R.ViewIds.p0.
   */
  @NonNull
  public final RecyclerView recyclerOperationButtons;

  /**
   * This is a nested binding rather than a view. It is built by ViewPreDetailCashbackBinding.bind
   * from the child found under R.ViewIds.g0, and that inner layout's views are reached through it.
   */
  @NonNull
  public final ViewPreDetailCashbackBinding layoutLoyalty;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueFifth;

  @NonNull
  public final TextView valueFirst;

  @NonNull
  public final TextView valueFourth;

  /**
   * Stored from the constructor's valueSecond parameter, the TextView found under R.ViewIds.D0.
   */
  @NonNull
  public final TextView textOperationAmount;

  @NonNull
  public final TextView valueSixth;

  /**
   * Stored from the constructor's valueThird parameter, the TextView found under R.ViewIds.H0.
   */
  @NonNull
  public final TextView inaccessibilityMessage;

  /**
   * All thirty-five parameters are positional, and many share a type such as ImageView, TextView,
   * Group or Guideline. The compiler cannot catch two swapped arguments of the same type. Several
   * parameters are assigned to fields with other names, so any rename has to be followed through
   * both this list and the call in bind.
   */
  private DialogBottomSheetCashbackPreDetailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull Barrier barrier, @NonNull Button buttonAntiFraudConfirm,
      @NonNull ConstraintLayout contentLayout, @NonNull View dividerFirst,
      @NonNull View dividerSecond, @NonNull Group groupFirst, @NonNull Group groupFourth,
      @NonNull Group groupSecond, @NonNull Group groupThird, @NonNull ImageView iconEight,
      @NonNull ImageView iconFive, @NonNull ImageView iconFour, @NonNull ImageView iconOne,
      @NonNull ImageView iconSeven, @NonNull ImageView iconSix, @NonNull ImageView iconThree,
      @NonNull ImageView iconTwo, @NonNull AppCompatTextView labelFifth,
      @NonNull AppCompatTextView labelFirst, @NonNull AppCompatTextView labelFourth,
      @NonNull AppCompatTextView labelSecond, @NonNull AppCompatTextView labelThird,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
      @NonNull RecyclerView recycler, @NonNull ViewPreDetailCashbackBinding preDetailBinding,
      @NonNull TextView titleText, @NonNull TextView valueFifth, @NonNull TextView valueFirst,
      @NonNull TextView valueFourth, @NonNull TextView valueSecond, @NonNull TextView valueSixth,
      @NonNull TextView valueThird) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.barrier = barrier;
    this.buttonAntiFraudConfirm = buttonAntiFraudConfirm;
    this.layoutAntiFraud = contentLayout;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.groupFirst = groupFirst;
    this.groupFourth = groupFourth;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.iconEight = iconEight;
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.imgClose = iconOne;
    this.iconSeven = iconSeven;
    this.iconSix = iconSix;
    this.imgIconTo = iconThree;
    this.imgOperationStatus = iconTwo;
    this.labelFifth = labelFifth;
    this.labelFirst = labelFirst;
    this.cashbackTitle = labelFourth;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.recyclerOperationButtons = recycler;
    this.layoutLoyalty = preDetailBinding;
    this.titleText = titleText;
    this.valueFifth = valueFifth;
    this.valueFirst = valueFirst;
    this.valueFourth = valueFourth;
    this.textOperationAmount = valueSecond;
    this.valueSixth = valueSixth;
    this.inaccessibilityMessage = valueThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomSheetCashbackPreDetailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns this dialog's own root instead of the parent, so bind starts from the
    // ConstraintLayout it casts to.
    View root = inflater.inflate(R.layout.a, parent, false);
    // With attachToParent true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomSheetCashbackPreDetailedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported.
    int id;
    // A null lookup breaks out of this block with id still set to the ID that failed, and the code
    // after the block reports that ID.
    missingId: {
      id = R.ViewIds.j;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.ViewIds.m;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // These IDs come from ru.ralveno.leto_card.R, not the intro module's R, so the guidelines
      // are read from R.ViewIds.I and R.ViewIds.J here, not from the fields the intro bindings
      // use.
      id = R.ViewIds.I;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.ViewIds.J;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.ViewIds.K;
      Group groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.ViewIds.L;
      Group groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = R.ViewIds.M;
      Group groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.ViewIds.N;
      Group groupFourth = ViewBindings.findChildViewById(rootView, id);
      if (groupFourth == null) {
        break missingId;
      }

      id = R.ViewIds.S;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.ViewIds.T;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.U;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.ViewIds.V;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.ViewIds.W;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.ViewIds.X;
      ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.ViewIds.Y;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.ViewIds.Z;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.ViewIds.a0;
      ImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = R.ViewIds.b0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.d0;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.g0;
      // The child is typed as a plain View because it is not stored directly; it is only handed to
      // the nested binding on the next step.
      View preDetailBinding = ViewBindings.findChildViewById(rootView, id);
      if (preDetailBinding == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside this child, and the resulting binding, not the
      // raw view, is what reaches the constructor as preDetailBinding.
      ViewPreDetailCashbackBinding binding_preDetailBinding = ViewPreDetailCashbackBinding.bind(preDetailBinding);

      id = R.ViewIds.p0;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.ViewIds.B0;
      AppCompatTextView labelFirst = ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.ViewIds.C0;
      TextView valueFirst = ViewBindings.findChildViewById(rootView, id);
      if (valueFirst == null) {
        break missingId;
      }

      id = R.ViewIds.D0;
      TextView valueSecond = ViewBindings.findChildViewById(rootView, id);
      if (valueSecond == null) {
        break missingId;
      }

      id = R.ViewIds.E0;
      AppCompatTextView labelSecond = ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.ViewIds.F0;
      AppCompatTextView labelThird = ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.ViewIds.H0;
      TextView valueThird = ViewBindings.findChildViewById(rootView, id);
      if (valueThird == null) {
        break missingId;
      }

      id = R.ViewIds.I0;
      AppCompatTextView labelFourth = ViewBindings.findChildViewById(rootView, id);
      if (labelFourth == null) {
        break missingId;
      }

      id = R.ViewIds.J0;
      TextView valueFourth = ViewBindings.findChildViewById(rootView, id);
      if (valueFourth == null) {
        break missingId;
      }

      id = R.ViewIds.K0;
      TextView valueFifth = ViewBindings.findChildViewById(rootView, id);
      if (valueFifth == null) {
        break missingId;
      }

      id = R.ViewIds.L0;
      TextView valueSixth = ViewBindings.findChildViewById(rootView, id);
      if (valueSixth == null) {
        break missingId;
      }

      id = R.ViewIds.M0;
      AppCompatTextView labelFifth = ViewBindings.findChildViewById(rootView, id);
      if (labelFifth == null) {
        break missingId;
      }

      id = R.ViewIds.V0;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.ViewIds.W0;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException. The arguments are passed in the constructor's parameter order, which
      // differs from the lookup order above.
      return new DialogBottomSheetCashbackPreDetailedBinding((ConstraintLayout) rootView, avatar,
          barrier, button, contentLayout, dividerFirst, dividerSecond, groupFirst, groupFourth,
          groupSecond, groupThird, iconEight, iconFive, iconFour, iconOne, iconSeven, iconSix,
          iconThree, iconTwo, labelFifth, labelFirst, labelFourth, labelSecond, labelThird,
          guidelineEnd, guidelineStart, recycler, binding_preDetailBinding, titleText, valueFifth,
          valueFirst, valueFourth, valueSecond, valueSixth, valueThird);
    }
    // The numeric ID left in id is turned into its resource name, so the message names the missing
    // view; an unknown ID would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
