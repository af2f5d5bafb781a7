/*
 * Holds references to a RelativeLayout root and twenty-six views found beneath it by ID: eight
 * TextViews, eleven ImageViews, two nested RelativeLayouts and five LinearLayouts. inflate builds
 * the tree unattached, attaches it when asked and delegates to bind. bind runs twenty-six lookups
 * in a fixed order, casts the root once into container, and either constructs the binding or
 * throws, naming the first ID not found. Field names do not follow the ID names; for example,
 * statusText is filled from ofzn_text2 and statusIcon from ofzn_icon3.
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

public final class ItemOfznBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same instance as the private root, taken by the cast in bind rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Filled from the ofzn_header_text ID, the first lookup in bind.
   */
  @NonNull
  public final TextView balanceTextForCurrencyAccount;

  /**
   * Filled from ofzn_icon1. smallIconImageForCurrencyAccount and statusIcon come from ofzn_icon2
   * and ofzn_icon3, and icon4 to icon11 match their ID numbers.
   */
  @NonNull
  public final ImageView iconImage;

  /**
   * Fields are declared in a different order from the lookups in bind. Their declaration order
   * does not tell which missing view gets reported first.
   */
  @NonNull
  public final ImageView icon10;

  @NonNull
  public final ImageView icon11;

  @NonNull
  public final ImageView smallIconImageForCurrencyAccount;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final RelativeLayout panel1;

  @NonNull
  public final RelativeLayout panel2;

  /**
   * These five LinearLayouts come from ofzn_row1, ofzn_row2, ofzn_row3, ofzn_row4 and ofzn_row5
   * respectively.
   */
  @NonNull
  public final LinearLayout contentForCurrencyAccount;

  @NonNull
  public final LinearLayout mainTextLine;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  /**
   * secondText maps to ofzn_text1 and statusText to ofzn_text2, while text3 to text7 match their
   * ID numbers.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  /**
   * Parameter order mirrors bind exactly, with container placed where the cast occurs. The
   * twenty-eight arguments are passed by position and many share a type, so any reorder here must
   * be matched in the call at the end of bind. Otherwise views land in the wrong fields with no
   * compile error.
   */
  private ItemOfznBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTextForCurrencyAccount,
      @NonNull RelativeLayout container, @NonNull LinearLayout contentForCurrencyAccount, @NonNull LinearLayout mainTextLine,
      @NonNull ImageView iconImage, @NonNull LinearLayout statusContainer, @NonNull ImageView smallIconImageForCurrencyAccount,
      @NonNull ImageView statusIcon, @NonNull ImageView icon4, @NonNull RelativeLayout panel1,
      @NonNull RelativeLayout panel2, @NonNull ImageView icon5, @NonNull ImageView icon6,
      @NonNull ImageView icon7, @NonNull TextView secondText, @NonNull ImageView icon8,
      @NonNull ImageView icon9, @NonNull ImageView icon10, @NonNull LinearLayout row4,
      @NonNull ImageView icon11, @NonNull TextView statusText, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull LinearLayout row5) {
    this.rootView = rootView;
    this.container = container;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.iconImage = iconImage;
    this.icon10 = icon10;
    this.icon11 = icon11;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.statusIcon = statusIcon;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.panel1 = panel1;
    this.panel2 = panel2;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.mainTextLine = mainTextLine;
    this.statusContainer = statusContainer;
    this.row4 = row4;
    this.row5 = row5;
    this.secondText = secondText;
    this.statusText = statusText;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, typed as RelativeLayout rather than the plain View
    // that ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static ItemOfznBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the row itself and uses the parent only for
    // layout params. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_ofzn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfznBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it holds the failing ID. For example,
    // if ofzn_panel2 and ofzn_text5 are both absent, the lookups stop at ofzn_panel2 and only that
    // ID is named.
    missingId: {
      id = R.ViewIds.ofzn_header_text;
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root is taken by a cast. This
      // happens after balanceTextForCurrencyAccount but before all other lookups. A root that is not a RelativeLayout
      // throws ClassCastException here, even if later views are missing.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.ViewIds.ofzn_row1;
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_row2;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon1;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_row3;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon2;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon3;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_panel1;
      // Nested RelativeLayouts are found like any other child; only the root is taken by cast.
      RelativeLayout panel1 = ViewBindings.findChildViewById(rootView, id);
      if (panel1 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_panel2;
      RelativeLayout panel2 = ViewBindings.findChildViewById(rootView, id);
      if (panel2 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon5;
      ImageView icon5 = ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon6;
      ImageView icon6 = ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon7;
      ImageView icon7 = ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon8;
      ImageView icon8 = ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon9;
      ImageView icon9 = ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      // row4 is checked after icon10 and before icon11. row5 is the very last lookup, so a missing
      // ofzn_row5 shows up only when all twenty-five earlier views exist.
      id = R.ViewIds.ofzn_row4;
      LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_icon11;
      ImageView icon11 = ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text2;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.ViewIds.ofzn_row5;
      LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      // This cast repeats the one made for container, so both arguments are the same object. The
      // argument list must stay aligned with the constructor's parameter order.
      return new ItemOfznBinding((RelativeLayout) rootView, balanceTextForCurrencyAccount, container, contentForCurrencyAccount, mainTextLine, iconImage,
          statusContainer, smallIconImageForCurrencyAccount, statusIcon, icon4, panel1, panel2, icon5, icon6, icon7, secondText, icon8, icon9,
          icon10, row4, icon11, statusText, text3, text4, text5, text6, text7, row5);
    }
    // getResourceName turns the numeric ID into its full resource name, so the error shows the
    // ID's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
