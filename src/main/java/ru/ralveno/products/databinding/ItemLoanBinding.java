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
 * Typed handles to the views of the item_loan layout, all resolved once by bind. Every field is
 * final and non-null after construction, so callers use them without lookups or null checks. A
 * layout that lacks any listed id fails in bind, not later.
 */
public final class ItemLoanBinding implements ViewBinding {
  /**
   * The same object as loanContainer; getRoot returns it as the ViewBinding root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final ImageView amountIcon;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView closeDateText;

  /**
   * This is the root view itself, not a child, so it shares its instance with rootView.
   */
  @NonNull
  public final RelativeLayout loanContainer;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final LinearLayout debtLayout;

  @NonNull
  public final ImageView loanIcon;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView lockIcon;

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

  @NonNull
  public final TextView rateText;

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
   * Private so that instances come only from bind, which has checked that each argument was found
   * in the layout.
   */
  private ItemLoanBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout amountLayout,
      @NonNull ImageView amountIcon, @NonNull TextView amountText,
      @NonNull TextView closeDateText, @NonNull RelativeLayout loanContainer,
      @NonNull LinearLayout detailsLayout, @NonNull LinearLayout debtLayout,
      @NonNull ImageView loanIcon, @NonNull LinearLayout infoLayout, @NonNull ImageView infoIcon,
      @NonNull ImageView lockIcon, @NonNull ImageView logoIcon, @NonNull Button payButton,
      @NonNull RelativeLayout paymentPanel, @NonNull RelativeLayout progressPanel,
      @NonNull MaterialDivider divider, @NonNull ImageView arrowImage,
      @NonNull ImageView badgeIcon, @NonNull ImageView cardIcon, @NonNull TextView infoText,
      @NonNull ImageView chevronIcon, @NonNull ImageView checkIcon, @NonNull ImageView flagIcon,
      @NonNull LinearLayout rateLayout, @NonNull ImageView rateIcon, @NonNull TextView rateText,
      @NonNull TextView statusText, @NonNull TextView subtitleText,
      @NonNull TextView summaryText, @NonNull TextView summaryTitle, @NonNull TextView titleText,
      @NonNull LinearLayout summaryLayout) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.amountIcon = amountIcon;
    this.amountText = amountText;
    this.closeDateText = closeDateText;
    this.loanContainer = loanContainer;
    this.detailsLayout = detailsLayout;
    this.debtLayout = debtLayout;
    this.loanIcon = loanIcon;
    this.infoLayout = infoLayout;
    this.infoIcon = infoIcon;
    this.lockIcon = lockIcon;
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
    this.rateText = rateText;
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
   * Inflates item_loan and binds it. When attachToParent is true, parent must be non-null, because
   * it is dereferenced without a check.
   */
  @NonNull
  public static ItemLoanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters
    // while the call still returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.item_loan, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root pointing at the item view that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView. rootView must be the RelativeLayout root of
   * item_loan, or the cast below throws ClassCastException.
   */
  @NonNull
  public static ItemLoanBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this block to the shared error path; reaching the return
    // means all views were found.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amountIcon;
      ImageView amountIcon = ViewBindings.findChildViewById(rootView, id);
      if (amountIcon == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.closeDateText;
      TextView closeDateText = ViewBindings.findChildViewById(rootView, id);
      if (closeDateText == null) {
        break missingId;
      }

      // The root view is bound to its own id as well.
      RelativeLayout loanContainer = (RelativeLayout) rootView;

      // Lookups run in a fixed order and stop at the first missing id, so the error reports only
      // that one even if several are absent.
      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.debtLayout;
      LinearLayout debtLayout = ViewBindings.findChildViewById(rootView, id);
      if (debtLayout == null) {
        break missingId;
      }

      id = R.id.loanIcon;
      ImageView loanIcon = ViewBindings.findChildViewById(rootView, id);
      if (loanIcon == null) {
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
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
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
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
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

      // loanContainer is passed twice, once as the root and once as its own field.
      return new ItemLoanBinding(loanContainer, amountLayout, amountIcon, amountText,
          closeDateText, loanContainer, detailsLayout, debtLayout, loanIcon, infoLayout, infoIcon,
          lockIcon, logoIcon, payButton, paymentPanel, progressPanel, divider, arrowImage,
          badgeIcon, cardIcon, infoText, chevronIcon, checkIcon, flagIcon, rateLayout, rateIcon,
          rateText, statusText, subtitleText, summaryText, summaryTitle, titleText, summaryLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree, and it fails at bind
    // time with the missing name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
