/*
 * Wraps the item_alfa_capital_invest layout and keeps direct references to its views, so callers
 * need no repeated id lookups. inflate builds the view tree from the layout and hands the root to
 * bind. bind can also be called on its own for a tree that already exists. bind resolves each
 * required id in a fixed order and fails with a NullPointerException naming the first absent id,
 * so a returned binding has a non-null reference in every field. Instances do not change after
 * construction, and the root view is exposed through getRoot.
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

/**
 * Every public field is final and set once by the private constructor, which only bind calls.
 * Several field names differ from their layout ids: for example, contentForCurrencyAccount holds
 * the view with id leftColumn and mainTextLine holds the view with id rightColumn.
 */
public final class ItemAlfaCapitalInvestBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also stored in container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Same instance as rootView, obtained in bind by casting the root to RelativeLayout rather than
   * by looking up an id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout contentForCurrencyAccount;

  @NonNull
  public final LinearLayout mainTextLine;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final RelativeLayout sectionBottom;

  /**
   * Holds the view with id iconFifth; there is no iconFifth field, so the numbered icon fields
   * skip five.
   */
  @NonNull
  public final ImageView smallIconImageForCurrencyAccount;

  @NonNull
  public final ImageView iconSixth;

  @NonNull
  public final ImageView iconSeventh;

  /**
   * Holds the TextView with id valueText.
   */
  @NonNull
  public final TextView balanceTextForCurrencyAccount;

  @NonNull
  public final ImageView iconEighth;

  @NonNull
  public final ImageView iconNinth;

  @NonNull
  public final ImageView iconTenth;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final ImageView iconEleventh;

  /**
   * Holds the view with id textFirst, while textSecond through textSixth keep their id names.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final LinearLayout footer;

  /**
   * Arguments are positional and many share a type, so swapping two ImageView or TextView
   * arguments here or in bind still compiles but binds the wrong views.
   */
  private ItemAlfaCapitalInvestBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull RelativeLayout container, @NonNull LinearLayout contentForCurrencyAccount,
      @NonNull LinearLayout mainTextLine, @NonNull ImageView iconImage, @NonNull LinearLayout row,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
      @NonNull RelativeLayout statusContainer, @NonNull RelativeLayout sectionBottom,
      @NonNull ImageView smallIconImageForCurrencyAccount, @NonNull ImageView iconSixth, @NonNull ImageView iconSeventh,
      @NonNull TextView balanceTextForCurrencyAccount, @NonNull ImageView iconEighth, @NonNull ImageView iconNinth,
      @NonNull ImageView iconTenth, @NonNull LinearLayout footerRow,
      @NonNull ImageView iconEleventh, @NonNull TextView secondText, @NonNull TextView textSecond,
      @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth,
      @NonNull TextView textSixth, @NonNull LinearLayout footer) {
    this.rootView = rootView;
    this.title = title;
    this.container = container;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.mainTextLine = mainTextLine;
    this.iconImage = iconImage;
    this.row = row;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.statusContainer = statusContainer;
    this.sectionBottom = sectionBottom;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.iconEighth = iconEighth;
    this.iconNinth = iconNinth;
    this.iconTenth = iconTenth;
    this.footerRow = footerRow;
    this.iconEleventh = iconEleventh;
    this.secondText = secondText;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.footer = footer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false, so a non-null parent only supplies layout parameters,
   * then attaches the root itself when attachToParent is true. In that case parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static ItemAlfaCapitalInvestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alfa_capital_invest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so with attachToParent true a missing id is reported only after
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a RelativeLayout containing every required id.
   * Lookups search below rootView, and a root of another type fails with ClassCastException at the
   * container cast.
   */
  @NonNull
  public static ItemAlfaCapitalInvestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order decides which id is reported: if both title and leftColumn are missing, the
    // block exits at the first check and the message names title.
    missingId: {
      id = R.ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast runs after the title check, so a tree that lacks title reports the missing id
      // even when its root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      // Each step reassigns id before its lookup, so at every break id still holds the view that
      // was just found absent.
      id = R.ViewIds.leftColumn;
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.rightColumn;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.ViewIds.iconFirst;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.content;
      // The view with id content is stored in the field row.
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.ViewIds.iconSecond;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.ViewIds.iconThird;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.ViewIds.iconFourth;
      ImageView iconFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.ViewIds.sectionTop;
      RelativeLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.ViewIds.sectionBottom;
      RelativeLayout sectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (sectionBottom == null) {
        break missingId;
      }

      id = R.ViewIds.iconFifth;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.iconSixth;
      ImageView iconSixth = ViewBindings.findChildViewById(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      id = R.ViewIds.iconSeventh;
      ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
      if (iconSeventh == null) {
        break missingId;
      }

      id = R.ViewIds.valueText;
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.iconEighth;
      ImageView iconEighth = ViewBindings.findChildViewById(rootView, id);
      if (iconEighth == null) {
        break missingId;
      }

      id = R.ViewIds.iconNinth;
      ImageView iconNinth = ViewBindings.findChildViewById(rootView, id);
      if (iconNinth == null) {
        break missingId;
      }

      id = R.ViewIds.iconTenth;
      ImageView iconTenth = ViewBindings.findChildViewById(rootView, id);
      if (iconTenth == null) {
        break missingId;
      }

      id = R.ViewIds.footerRow;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.ViewIds.iconEleventh;
      ImageView iconEleventh = ViewBindings.findChildViewById(rootView, id);
      if (iconEleventh == null) {
        break missingId;
      }

      id = R.ViewIds.textFirst;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.ViewIds.textThird;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.ViewIds.textFourth;
      TextView textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = R.ViewIds.textFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.ViewIds.textSixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.ViewIds.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets all fields be marked
      // NonNull.
      return new ItemAlfaCapitalInvestBinding((RelativeLayout) rootView, title, container,
          contentForCurrencyAccount, mainTextLine, iconImage, row, iconSecond, iconThird, iconFourth, statusContainer,
          sectionBottom, smallIconImageForCurrencyAccount, iconSixth, iconSeventh, balanceTextForCurrencyAccount, iconEighth, iconNinth,
          iconTenth, footerRow, iconEleventh, secondText, textSecond, textThird, textFourth,
          textFifth, textSixth, footer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
