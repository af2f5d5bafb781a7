/*
 * Holds typed references to the views of the item_loan layout, so callers can reach them without
 * repeated id lookups. inflate builds the view tree from the layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and passes them all to the private
 * constructor. If any lookup fails, bind stops at that id and throws, so an instance exists only
 * when every referenced view was found. getRoot returns the top RelativeLayout, which is also
 * exposed as loanContainer.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;

import ru.ralveno.products.R;

/**
 * Instances come only from bind, or from inflate, which calls it. The constructor is private, and
 * every public field is final and assigned once.
 */
public final class ItemLoanBinding implements ViewBinding {
  /**
   * Same object as loanContainer; kept private and handed out by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id amountLayout, not from an id matching this field's name.
   */
  @NonNull
  public final LinearLayout contentForCurrencyAccount;

  /**
   * Filled from the amountIcon id.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView amountText;

  /**
   * Filled from the closeDateText id.
   */
  @NonNull
  public final TextView balanceTextForCurrencyAccount;

  @NonNull
  public final RelativeLayout loanContainer;

  /**
   * Filled from the detailsLayout id.
   */
  @NonNull
  public final LinearLayout mainTextLine;

  /**
   * Filled from the debtLayout id.
   */
  @NonNull
  public final LinearLayout statusContainer;

  /**
   * Filled from the loanIcon id.
   */
  @NonNull
  public final ImageView smallIconImageForCurrencyAccount;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView infoIcon;

  /**
   * Filled from the lockIcon id.
   */
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView logoIcon;

  @NonNull
  public final Button payButton;

  @NonNull
  public final RelativeLayout paymentPanel;

  @NonNull
  public final RelativeLayout progressPanel;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView flagIcon;

  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final ImageView rateIcon;

  /**
   * Filled from the rateText id.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView summaryTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * Parameters arrive in exactly the order bind passes them. Many share a type, such as ImageView
   * and TextView, so a swap in either place would still compile but wire the wrong view to a
   * field.
   */
  private ItemLoanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentForCurrencyAccount,
      @NonNull ImageView iconImage, @NonNull TextView amountText,
      @NonNull TextView balanceTextForCurrencyAccount, @NonNull RelativeLayout loanContainer,
      @NonNull LinearLayout mainTextLine, @NonNull LinearLayout statusContainer,
      @NonNull ImageView smallIconImageForCurrencyAccount, @NonNull LinearLayout infoLayout, @NonNull ImageView infoIcon,
      @NonNull ImageView statusIcon, @NonNull ImageView logoIcon, @NonNull Button payButton,
      @NonNull RelativeLayout paymentPanel, @NonNull RelativeLayout progressPanel,
      @NonNull MaterialDivider divider, @NonNull ImageView arrowImage,
      @NonNull ImageView badgeIcon, @NonNull ImageView cardIcon, @NonNull TextView infoText,
      @NonNull ImageView chevronIcon, @NonNull ImageView checkIcon, @NonNull ImageView flagIcon,
      @NonNull LinearLayout rateLayout, @NonNull ImageView rateIcon, @NonNull TextView secondText,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull TextView summaryText, @NonNull TextView summaryTitle, @NonNull TextView titleText,
      @NonNull LinearLayout summaryLayout) {
    this.rootView = rootView;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.iconImage = iconImage;
    this.amountText = amountText;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.loanContainer = loanContainer;
    this.mainTextLine = mainTextLine;
    this.statusContainer = statusContainer;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.infoLayout = infoLayout;
    this.infoIcon = infoIcon;
    this.statusIcon = statusIcon;
    this.logoIcon = logoIcon;
    this.payButton = payButton;
    this.paymentPanel = paymentPanel;
    this.progressPanel = progressPanel;
    this.divider = divider;
    this.arrowImage = arrowImage;
    this.badgeIcon = badgeIcon;
    this.cardIcon = cardIcon;
    this.infoText = infoText;
    this.chevronIcon = chevronIcon;
    this.checkIcon = checkIcon;
    this.flagIcon = flagIcon;
    this.rateLayout = rateLayout;
    this.rateIcon = rateIcon;
    this.secondText = secondText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.summaryText = summaryText;
    this.summaryTitle = summaryTitle;
    this.titleText = titleText;
    this.summaryLayout = summaryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment forced to false, so the inflater returns the new root rather than the
   * parent; parent still supplies layout params while inflating. When attachToParent is true the
   * root is added by hand, and parent must then be non-null because addView is called on it.
   */
  @NonNull
  public static ItemLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing required child makes this throw rather than return a partial binding.
    return bind(root);
  }

  /**
   * Expects the inflated item_loan root, a RelativeLayout; any other root type fails at the cast
   * with ClassCastException. Each id is stored before its lookup, so after a break it names the
   * first view not found. Views are checked in the order written: with amountLayout and payButton
   * both absent, the message names amountLayout.
   */
  @NonNull
  public static ItemLoanBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls to the error path below, so
    // only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.amountLayout;
      // findChildViewById searches the views under rootView but not rootView itself, and gives
      // null when nothing has the id. Its result is cast to the declared type, so a view of
      // another class under that id throws ClassCastException.
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.amountIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.closeDateText;
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // The root view is bound to its own id as well.
      RelativeLayout loanContainer = (RelativeLayout) rootView;

      id = R.id.detailsLayout;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.id.debtLayout;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.loanIcon;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.logoIcon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.payButton;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentPanel;
      RelativeLayout paymentPanel = ViewBindings.findChildViewById(rootView, id);
      if (paymentPanel == null) {
        break missingId;
      }

      id = R.id.progressPanel;
      RelativeLayout progressPanel = ViewBindings.findChildViewById(rootView, id);
      if (progressPanel == null) {
        break missingId;
      }

      id = R.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.arrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.chevronIcon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.checkIcon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.flagIcon;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.rateIcon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.summaryTitle;
      TextView summaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (summaryTitle == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // The root, already cast as loanContainer, fills both the private rootView and the public
      // loanContainer field, so getRoot() and loanContainer are the same object.
      return new ItemLoanBinding(loanContainer, contentForCurrencyAccount, iconImage, amountText,
          balanceTextForCurrencyAccount, loanContainer, mainTextLine, statusContainer, smallIconImageForCurrencyAccount, infoLayout, infoIcon,
          statusIcon, logoIcon, payButton, paymentPanel, progressPanel, divider, arrowImage,
          badgeIcon, cardIcon, infoText, chevronIcon, checkIcon, flagIcon, rateLayout, rateIcon,
          secondText, statusText, subtitleText, summaryText, summaryTitle, titleText, summaryLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    // It runs only after a failed lookup, when the id is known to exist as a resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix and raised as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
