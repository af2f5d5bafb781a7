/*
 * Holds typed references to the views of the item_ofzn_portfolio layout, so callers reach each
 * view through a field instead of repeated ID lookups. inflate builds the layout and hands the
 * root to bind. bind looks up each required descendant by ID, takes the root itself by cast, and
 * passes all of them to the private constructor. A binding is returned only when every lookup
 * succeeds; otherwise bind throws a NullPointerException naming the first missing ID. Many field
 * names differ from the IDs they hold, so the ID used in bind is the guide to which view a field
 * refers to.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemOfznPortfolioBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout returned by getRoot; bind gives it the same object as
   * portfolioLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with ID tv_label_fifth, the first lookup bind performs.
   */
  @NonNull
  public final TextView balanceTextForCurrencyAccount;

  /**
   * Not found by ID: bind sets it to the root view itself, so it and getRoot() are one object.
   */
  @NonNull
  public final RelativeLayout portfolioLayout;

  /**
   * Filled from ID bg_one.
   */
  @NonNull
  public final LinearLayout contentForCurrencyAccount;

  /**
   * Filled from ID bg_two.
   */
  @NonNull
  public final LinearLayout mainTextLine;

  /**
   * Filled from ID iv_div_fifth.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from ID ll_label_eight.
   */
  @NonNull
  public final LinearLayout statusContainer;

  /**
   * Filled from ID iv_div_first.
   */
  @NonNull
  public final ImageView iconSecondImage;

  /**
   * Filled from ID iv_div_third.
   */
  @NonNull
  public final ImageView smallIconImage;

  /**
   * Filled from ID iv_dot_eighth.
   */
  @NonNull
  public final ImageView smallIconImageForCurrencyAccount;

  @NonNull
  public final RelativeLayout bgFifth;

  @NonNull
  public final RelativeLayout bgFourth;

  @NonNull
  public final ImageView ivDotEleventh;

  @NonNull
  public final ImageView ivDotFirst;

  @NonNull
  public final ImageView ivDotNinth;

  /**
   * Filled from ID tv_label_first.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView ivDotSecond;

  @NonNull
  public final ImageView ivDotTenth;

  @NonNull
  public final ImageView ivDotThird;

  @NonNull
  public final LinearLayout llLabelFifth;

  @NonNull
  public final ImageView logoNew;

  /**
   * Filled from ID textView4.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView tvLabelFourth;

  @NonNull
  public final TextView tvLabelSecond;

  @NonNull
  public final TextView tvLabelSeventh;

  @NonNull
  public final TextView tvLabelSeventh2;

  @NonNull
  public final TextView tvLabelThird;

  @NonNull
  public final LinearLayout llLabelFour;

  /**
   * Called only from bind, after every reference has been checked for null; it stores the views as
   * given and does no lookups of its own.
   */
  private ItemOfznPortfolioBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView balanceTextForCurrencyAccount, @NonNull RelativeLayout portfolioLayout,
      @NonNull LinearLayout contentForCurrencyAccount, @NonNull LinearLayout mainTextLine, @NonNull ImageView iconImage,
      @NonNull LinearLayout statusContainer, @NonNull ImageView iconSecondImage,
      @NonNull ImageView smallIconImage, @NonNull ImageView smallIconImageForCurrencyAccount,
      @NonNull RelativeLayout bgFifth, @NonNull RelativeLayout bgFourth,
      @NonNull ImageView ivDotEleventh, @NonNull ImageView ivDotFirst,
      @NonNull ImageView ivDotNinth, @NonNull TextView secondText,
      @NonNull ImageView ivDotSecond, @NonNull ImageView ivDotTenth,
      @NonNull ImageView ivDotThird, @NonNull LinearLayout llLabelFifth,
      @NonNull ImageView logoNew, @NonNull TextView statusText, @NonNull TextView tvLabelFourth,
      @NonNull TextView tvLabelSecond, @NonNull TextView tvLabelSeventh,
      @NonNull TextView tvLabelSeventh2, @NonNull TextView tvLabelThird,
      @NonNull LinearLayout llLabelFour) {
    this.rootView = rootView;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.portfolioLayout = portfolioLayout;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.mainTextLine = mainTextLine;
    this.iconImage = iconImage;
    this.statusContainer = statusContainer;
    this.iconSecondImage = iconSecondImage;
    this.smallIconImage = smallIconImage;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.bgFifth = bgFifth;
    this.bgFourth = bgFourth;
    this.ivDotEleventh = ivDotEleventh;
    this.ivDotFirst = ivDotFirst;
    this.ivDotNinth = ivDotNinth;
    this.secondText = secondText;
    this.ivDotSecond = ivDotSecond;
    this.ivDotTenth = ivDotTenth;
    this.ivDotThird = ivDotThird;
    this.llLabelFifth = llLabelFifth;
    this.logoNew = logoNew;
    this.statusText = statusText;
    this.tvLabelFourth = tvLabelFourth;
    this.tvLabelSecond = tvLabelSecond;
    this.tvLabelSeventh = tvLabelSeventh;
    this.tvLabelSeventh2 = tvLabelSeventh2;
    this.tvLabelThird = tvLabelThird;
    this.llLabelFour = llLabelFour;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfznPortfolioBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // A break from this labeled block skips the return and falls through to the throw below;
    // running off the end is impossible because the block ends in a return.
    missingId: {
      id = R.id.tv_label_fifth;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no view carries the ID.
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // The root is taken by cast because the descendant search would not match it; a root that is
      // not a RelativeLayout fails here with ClassCastException. This cast comes after the first
      // lookup, so a layout without tv_label_fifth reports that missing ID before the cast is
      // tried.
      RelativeLayout portfolioLayout = (RelativeLayout) rootView;

      id = R.id.bg_one;
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.bg_two;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.id.iv_div_fifth;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ll_label_eight;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.iv_div_first;
      ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondImage == null) {
        break missingId;
      }

      id = R.id.iv_div_third;
      ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImage == null) {
        break missingId;
      }

      id = R.id.iv_dot_eighth;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.bg_fifth;
      RelativeLayout bgFifth = ViewBindings.findChildViewById(rootView, id);
      if (bgFifth == null) {
        break missingId;
      }

      id = R.id.bg_fourth;
      RelativeLayout bgFourth = ViewBindings.findChildViewById(rootView, id);
      if (bgFourth == null) {
        break missingId;
      }

      id = R.id.iv_dot_eleventh;
      ImageView ivDotEleventh = ViewBindings.findChildViewById(rootView, id);
      if (ivDotEleventh == null) {
        break missingId;
      }

      id = R.id.iv_dot_first;
      ImageView ivDotFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivDotFirst == null) {
        break missingId;
      }

      id = R.id.iv_dot_ninth;
      ImageView ivDotNinth = ViewBindings.findChildViewById(rootView, id);
      if (ivDotNinth == null) {
        break missingId;
      }

      id = R.id.tv_label_first;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.iv_dot_second;
      ImageView ivDotSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivDotSecond == null) {
        break missingId;
      }

      id = R.id.iv_dot_tenth;
      ImageView ivDotTenth = ViewBindings.findChildViewById(rootView, id);
      if (ivDotTenth == null) {
        break missingId;
      }

      id = R.id.iv_dot_third;
      ImageView ivDotThird = ViewBindings.findChildViewById(rootView, id);
      if (ivDotThird == null) {
        break missingId;
      }

      id = R.id.ll_label_fifth;
      LinearLayout llLabelFifth = ViewBindings.findChildViewById(rootView, id);
      if (llLabelFifth == null) {
        break missingId;
      }

      id = R.id.logo_new;
      ImageView logoNew = ViewBindings.findChildViewById(rootView, id);
      if (logoNew == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tv_label_fourth;
      TextView tvLabelFourth = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFourth == null) {
        break missingId;
      }

      id = R.id.tv_label_second;
      TextView tvLabelSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSecond == null) {
        break missingId;
      }

      id = R.id.tv_label_seventh;
      TextView tvLabelSeventh = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSeventh == null) {
        break missingId;
      }

      id = R.id.tv_label_seventh_2;
      TextView tvLabelSeventh2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSeventh2 == null) {
        break missingId;
      }

      id = R.id.tv_label_third;
      TextView tvLabelThird = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThird == null) {
        break missingId;
      }

      id = R.id.ll_label_four;
      LinearLayout llLabelFour = ViewBindings.findChildViewById(rootView, id);
      if (llLabelFour == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as portfolioLayout; the other
      // arguments follow the constructor's parameter order, not the lookup order.
      return new ItemOfznPortfolioBinding(portfolioLayout, balanceTextForCurrencyAccount, portfolioLayout, contentForCurrencyAccount,
          mainTextLine, iconImage, statusContainer, iconSecondImage, smallIconImage, smallIconImageForCurrencyAccount, bgFifth,
          bgFourth, ivDotEleventh, ivDotFirst, ivDotNinth, secondText, ivDotSecond, ivDotTenth,
          ivDotThird, llLabelFifth, logoNew, statusText, tvLabelFourth, tvLabelSecond,
          tvLabelSeventh, tvLabelSeventh2, tvLabelThird, llLabelFour);
    }
    // Converts the numeric ID of the failed lookup into its resource name for the message; a
    // missing bg_two, for example, gives a name ending in id/bg_two.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first failure, so only one ID is reported even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemOfznPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply the root's layout parameters while
    // leaving the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.item_ofzn_portfolio, parent, false);
    // When attachToParent is true, parent is used directly, so a caller that asks to attach must
    // pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
