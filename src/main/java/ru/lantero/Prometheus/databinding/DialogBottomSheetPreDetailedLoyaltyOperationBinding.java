/*
 * Gives typed access to every view of the dialog_bottom_sheet_pre_detailed_loyalty_operation
 * layout that its fields name. Its root is a ConstraintLayout, and its children include a Barrier,
 * two Guidelines, several Groups, ImageViews, TextViews, a RecyclerView and a CircleImageView.
 * inflate builds the view tree and hands it to bind. bind resolves each child by id in a fixed
 * order and stops at the first one missing, throwing a NullPointerException with that id's
 * resource name; otherwise it passes all views positionally to the private constructor. Every view
 * field is required: there is no optional view, so a layout variant lacking any of these ids
 * cannot be bound. Adding a view means touching four places: the field, a constructor parameter, a
 * lookup in bind and the constructor call.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ru.lantero.Prometheus.R;
import ru.ralveno.ui.widgets.CircleImageView;

public final class DialogBottomSheetPreDetailedLoyaltyOperationBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   /**
    * The Barrier, the Guidelines and the Groups are constraint helpers, but bind still requires
    * each of them, so removing one from the layout makes bind throw.
    */
   @NonNull
   public final Barrier actionBarrier;

   @NonNull
   public final Group actnGroup;

   @NonNull
   public final Group atmGroup;

   @NonNull
   public final ImageView backIcon;

   @NonNull
   public final ImageView bonusesIcon;

   @NonNull
   public final ImageView closeIcon;

   @NonNull
   public final ImageView closeIconB;

   @NonNull
   public final ImageView closeIconC;

   @NonNull
   public final ImageView closeIconS;

   /**
    * Typed as CircleImageView, so the view with id cryptoAvatar must be that widget or a subclass.
    * Any other type fails with ClassCastException during bind rather than with the missing-id
    * exception.
    */
   @NonNull
   public final CircleImageView cryptoAvatar;

   @NonNull
   public final ImageView cryptoBadge;

   @NonNull
   public final RecyclerView actionList;

   /**
    * Not looked up by id: bind stores the root itself here, so headerContainer and getRoot()
    * return the same object.
    */
   @NonNull
   public final ConstraintLayout headerContainer;

   @NonNull
   public final AppCompatTextView headerTitle;

   @NonNull
   public final AppCompatTextView headerTitleC;

   @NonNull
   public final AppCompatTextView headerTitleS;

   @NonNull
   public final TextView supportText;

   @NonNull
   public final TextView supportTitle;

   @NonNull
   public final TextView usdtAmountText;

   @NonNull
   public final Guideline usdtEnd;

   @NonNull
   public final AppCompatTextView usdtLocalText;

   @NonNull
   public final Guideline usdtStart;

   @NonNull
   public final ImageView imgOperation;

   @NonNull
   public final TextView amountText;

   @NonNull
   public final TextView textTitle;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final TextView detailText;

   @NonNull
   public final Group groupDirectionFrom;

   @NonNull
   public final TextView textDirectionFrom;

   @NonNull
   public final ImageView imgDirectionFrom;

   @NonNull
   public final Group groupDirectionTo;

   @NonNull
   public final TextView textDirectionTo;

   @NonNull
   public final ImageView imgDirectionTo;

   @NonNull
   public final ImageView imgIconTo;

   @NonNull
   public final ImageView imgOperationStatus;

   @NonNull
   public final ImageView imgClose;

   /**
    * Parameter order does not match field declaration order: actionBarrier, usdtEnd and usdtStart
    * come right after rootView, and the views from imgOperation onward come last. The call in bind
    * relies on this exact positional order; mixing up two parameters of the same type, such as two
    * ImageViews, would compile but store the wrong views.
    */
   private DialogBottomSheetPreDetailedLoyaltyOperationBinding(@NonNull final ConstraintLayout rootView,
       @NonNull final Barrier actionBarrier, @NonNull final Guideline usdtEnd,
       @NonNull final Guideline usdtStart, @NonNull final Group actnGroup, @NonNull final Group atmGroup,
       @NonNull final ImageView backIcon, @NonNull final ImageView bonusesIcon,
       @NonNull final ImageView closeIcon, @NonNull final ImageView closeIconB,
       @NonNull final ImageView closeIconC, @NonNull final ImageView closeIconS,
       @NonNull final CircleImageView cryptoAvatar, @NonNull final ImageView cryptoBadge,
       @NonNull final RecyclerView actionList, @NonNull final ConstraintLayout headerContainer,
       @NonNull final AppCompatTextView headerTitle, @NonNull final AppCompatTextView headerTitleC,
       @NonNull final AppCompatTextView headerTitleS, @NonNull final TextView supportText,
       @NonNull final TextView supportTitle, @NonNull final TextView usdtAmountText,
       @NonNull final AppCompatTextView usdtLocalText, final @NonNull ImageView imgOperation, final @NonNull TextView amountText, final @NonNull TextView textTitle, final @NonNull TextView subtitleText, final @NonNull TextView detailText, final @NonNull Group groupDirectionFrom, final @NonNull TextView textDirectionFrom, final @NonNull ImageView imgDirectionFrom, final @NonNull Group groupDirectionTo, final @NonNull TextView textDirectionTo, final @NonNull ImageView imgDirectionTo, final @NonNull ImageView imgIconTo, final @NonNull ImageView imgOperationStatus, final @NonNull ImageView imgClose) {
      this.rootView = rootView;
      this.imgClose = imgClose;
      this.imgOperationStatus = imgOperationStatus;
      this.imgIconTo = imgIconTo;
      this.imgDirectionTo = imgDirectionTo;
      this.textDirectionTo = textDirectionTo;
      this.groupDirectionTo = groupDirectionTo;
      this.imgDirectionFrom = imgDirectionFrom;
      this.textDirectionFrom = textDirectionFrom;
      this.groupDirectionFrom = groupDirectionFrom;
      this.detailText = detailText;
      this.subtitleText = subtitleText;
      this.textTitle = textTitle;
      this.amountText = amountText;
      this.imgOperation = imgOperation;
      this.actionBarrier = actionBarrier;
      this.usdtEnd = usdtEnd;
      this.usdtStart = usdtStart;
      this.actnGroup = actnGroup;
      this.atmGroup = atmGroup;
      this.backIcon = backIcon;
      this.bonusesIcon = bonusesIcon;
      this.closeIcon = closeIcon;
      this.closeIconB = closeIconB;
      this.closeIconC = closeIconC;
      this.closeIconS = closeIconS;
      this.cryptoAvatar = cryptoAvatar;
      this.cryptoBadge = cryptoBadge;
      this.actionList = actionList;
      this.headerContainer = headerContainer;
      this.headerTitle = headerTitle;
      this.headerTitleC = headerTitleC;
      this.headerTitleS = headerTitleS;
      this.supportText = supportText;
      this.supportTitle = supportTitle;
      this.usdtAmountText = usdtAmountText;
      this.usdtLocalText = usdtLocalText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogBottomSheetPreDetailedLoyaltyOperationBinding inflate(
       @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
       final boolean attachToParent) {
      // false lets parent supply layout parameters without attaching. The addView below attaches
      // only when attachToParent is true, and bind always receives the same root.
      final View root = inflater.inflate(R.layout.dialog_bottom_sheet_pre_detailed_loyalty_operation, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DialogBottomSheetPreDetailedLoyaltyOperationBinding bind(@NonNull final View rootView) {
      // Holds the id of the view that could not be found. It is read only on the path that reaches
      // the throw after the labeled block.
      int id;
      // Labeled block: any null lookup leaves via break, skipping the constructor call, so the
      // throw below sees id set to the first missing view in lookup order.
      missingId: {
         // First lookup style: the id is written to id only after the lookup returns null. If
         // actionBarrier and closeIcon were both absent, only actionBarrier would be reported,
         // because the check stops at the first failure.
         final Barrier actionBarrier = ViewBindings.findChildViewById(rootView, R.id.actionBarrier);
         if (actionBarrier == null) {
            id = R.id.actionBarrier;
            break missingId;
         }
         final Guideline usdtEnd = ViewBindings.findChildViewById(rootView, R.id.usdtEnd);
         if (usdtEnd == null) {
            id = R.id.usdtEnd;
            break missingId;
         }
         final Guideline usdtStart = ViewBindings.findChildViewById(rootView, R.id.usdtStart);
         if (usdtStart == null) {
            id = R.id.usdtStart;
            break missingId;
         }
         final Group actnGroup = ViewBindings.findChildViewById(rootView, R.id.actnGroup);
         if (actnGroup == null) {
            id = R.id.actnGroup;
            break missingId;
         }
         final Group atmGroup = ViewBindings.findChildViewById(rootView, R.id.atmGroup);
         if (atmGroup == null) {
            id = R.id.atmGroup;
            break missingId;
         }
         final ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.backIcon);
         if (backIcon == null) {
            id = R.id.backIcon;
            break missingId;
         }
         final ImageView bonusesIcon = ViewBindings.findChildViewById(rootView, R.id.bonusesIcon);
         if (bonusesIcon == null) {
            id = R.id.bonusesIcon;
            break missingId;
         }
         final ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.closeIcon);
         if (closeIcon == null) {
            id = R.id.closeIcon;
            break missingId;
         }
         final ImageView closeIconB = ViewBindings.findChildViewById(rootView, R.id.closeIconB);
         if (closeIconB == null) {
            id = R.id.closeIconB;
            break missingId;
         }
         final ImageView closeIconC = ViewBindings.findChildViewById(rootView, R.id.closeIconC);
         if (closeIconC == null) {
            id = R.id.closeIconC;
            break missingId;
         }
         final ImageView closeIconS = ViewBindings.findChildViewById(rootView, R.id.closeIconS);
         if (closeIconS == null) {
            id = R.id.closeIconS;
            break missingId;
         }
         // findChildViewById is generic, so the cast to CircleImageView happens at this assignment
         // and throws ClassCastException if the view with this id is of another type.
         final CircleImageView cryptoAvatar = ViewBindings.findChildViewById(rootView, R.id.cryptoAvatar);
         if (cryptoAvatar == null) {
            id = R.id.cryptoAvatar;
            break missingId;
         }
         final ImageView cryptoBadge = ViewBindings.findChildViewById(rootView, R.id.cryptoBadge);
         if (cryptoBadge == null) {
            id = R.id.cryptoBadge;
            break missingId;
         }
         final RecyclerView actionList = ViewBindings.findChildViewById(rootView, R.id.actionList);
         if (actionList == null) {
            id = R.id.actionList;
            break missingId;
         }
         // The unchecked cast runs in the middle of the lookups. A root that is not a
         // ConstraintLayout throws ClassCastException here, before headerTitle and the later ids
         // are checked.
         final ConstraintLayout headerContainer = (ConstraintLayout) rootView;
         final AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
         if (headerTitle == null) {
            id = R.id.headerTitle;
            break missingId;
         }
         final AppCompatTextView headerTitleC = ViewBindings.findChildViewById(rootView, R.id.headerTitleC);
         if (headerTitleC == null) {
            id = R.id.headerTitleC;
            break missingId;
         }
         final AppCompatTextView headerTitleS = ViewBindings.findChildViewById(rootView, R.id.headerTitleS);
         if (headerTitleS == null) {
            id = R.id.headerTitleS;
            break missingId;
         }
         final TextView supportText = ViewBindings.findChildViewById(rootView, R.id.supportText);
         if (supportText == null) {
            id = R.id.supportText;
            break missingId;
         }
         final TextView supportTitle = ViewBindings.findChildViewById(rootView, R.id.supportTitle);
         if (supportTitle == null) {
            id = R.id.supportTitle;
            break missingId;
         }
         final TextView usdtAmountText = ViewBindings.findChildViewById(rootView, R.id.usdtAmountText);
         if (usdtAmountText == null) {
            id = R.id.usdtAmountText;
            break missingId;
         }
         final AppCompatTextView usdtLocalText = ViewBindings.findChildViewById(rootView, R.id.usdtLocalText);
         if (usdtLocalText == null) {
            id = R.id.usdtLocalText;
            break missingId;
         }
         // Second lookup style: id is set before each lookup, so a null result can break straight
         // away, and id already names the missing view. Both styles leave id equal to the failed
         // id when the throw runs.
         id = R.id.imgOperation;
         ImageView imgOperation = ViewBindings.findChildViewById(rootView, id);
         if (imgOperation == null) {
           break missingId;
         }

         id = R.id.amountText;
         TextView amountText = ViewBindings.findChildViewById(rootView, id);
         if (amountText == null) {
           break missingId;
         }

         id = R.id.textTitle;
         TextView textTitle = ViewBindings.findChildViewById(rootView, id);
         if (textTitle == null) {
           break missingId;
         }

         id = R.id.subtitleText;
         TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
         if (subtitleText == null) {
           break missingId;
         }

         id = R.id.detailText;
         TextView detailText = ViewBindings.findChildViewById(rootView, id);
         if (detailText == null) {
           break missingId;
         }

         // groupDirectionFrom and groupDirectionTo are Groups and, like the other helpers, must be
         // present for bind to succeed.
         id = R.id.groupDirectionFrom;
         Group groupDirectionFrom = ViewBindings.findChildViewById(rootView, id);
         if (groupDirectionFrom == null) {
           break missingId;
         }

         id = R.id.textDirectionFrom;
         TextView textDirectionFrom = ViewBindings.findChildViewById(rootView, id);
         if (textDirectionFrom == null) {
           break missingId;
         }

         id = R.id.imgDirectionFrom;
         ImageView imgDirectionFrom = ViewBindings.findChildViewById(rootView, id);
         if (imgDirectionFrom == null) {
           break missingId;
         }

         id = R.id.groupDirectionTo;
         Group groupDirectionTo = ViewBindings.findChildViewById(rootView, id);
         if (groupDirectionTo == null) {
           break missingId;
         }

         id = R.id.textDirectionTo;
         TextView textDirectionTo = ViewBindings.findChildViewById(rootView, id);
         if (textDirectionTo == null) {
           break missingId;
         }

         id = R.id.imgDirectionTo;
         ImageView imgDirectionTo = ViewBindings.findChildViewById(rootView, id);
         if (imgDirectionTo == null) {
           break missingId;
         }

         id = R.id.imgIconTo;
         ImageView imgIconTo = ViewBindings.findChildViewById(rootView, id);
         if (imgIconTo == null) {
           break missingId;
         }

         id = R.id.imgOperationStatus;
         ImageView imgOperationStatus = ViewBindings.findChildViewById(rootView, id);
         if (imgOperationStatus == null) {
           break missingId;
         }

         id = R.id.imgClose;
         ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
         if (imgClose == null) {
           break missingId;
         }

         // Reached only after every lookup succeeded. headerContainer is the same object as the
         // cast rootView passed first, and the arguments follow the constructor's declared order
         // exactly.
         return new DialogBottomSheetPreDetailedLoyaltyOperationBinding((ConstraintLayout) rootView, actionBarrier, usdtEnd, usdtStart, actnGroup, atmGroup, backIcon, bonusesIcon, closeIcon, closeIconB, closeIconC, closeIconS, cryptoAvatar, cryptoBadge, actionList, headerContainer, headerTitle, headerTitleC, headerTitleS, supportText, supportTitle, usdtAmountText, usdtLocalText, imgOperation, amountText, textTitle, subtitleText, detailText, groupDirectionFrom, textDirectionFrom, imgDirectionFrom, groupDirectionTo, textDirectionTo, imgDirectionTo, imgIconTo, imgOperationStatus, imgClose);
      }
      // Resolves the failed id to its package:type/entry name so the message identifies the view.
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
