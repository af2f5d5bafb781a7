/*
 * Binds a third-party card item whose RelativeLayout root must hold 26 children, looked up by id:
 * eight TextViews, eleven ImageViews, five LinearLayouts and two RelativeLayouts. inflate builds
 * the tree unattached and passes it to bind. bind tries each id in a fixed sequence and aborts at
 * the first one that is absent, naming it in a NullPointerException. The binding only keeps final
 * references to the views; it sets no text, images or visibility, so filling the card is up to
 * whoever holds the binding.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemThirdPartyCardBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout actionLayout;

  public final ImageView arrowImage;

  public final ImageView badgeImage;

  public final LinearLayout statusContainer;

  /**
   * bind requires this view like every other child, so the layout must always contain it, even
   * when it is not shown.
   */
  public final ImageView smallIconImageForCurrencyAccount;

  public final ImageView cardIconSecond;

  public final ImageView cardIconThird;

  public final LinearLayout chipLayout;

  public final ImageView chipImageThird;

  public final TextView secondText;

  public final RelativeLayout contentLayout;

  public final ImageView iconImage;

  /**
   * bind requires this view unconditionally too, so a layout without it fails bind even for cards
   * that never use it.
   */
  public final LinearLayout contentForCurrencyAccount;

  public final ImageView flagImage;

  /**
   * This is not a looked-up child: bind fills it by casting the root, so it is the same object
   * that getRoot returns.
   */
  public final RelativeLayout headerLayout;

  public final LinearLayout mainTextLine;

  /**
   * This is the first view bind looks up. When it is missing, bind fails before anything else is
   * checked, including the root's type.
   */
  public final TextView balanceTextForCurrencyAccount;

  public final ImageView statusImage;

  public final TextView statusText;

  public final TextView balanceText;

  public final TextView dateText;

  public final TextView numberText;

  public final TextView holderText;

  public final TextView nameText;

  public final LinearLayout extraLayout;

  public final ImageView chipImage;

  public final ImageView chipImageSecond;

  /**
   * The parameter order differs from bind's lookup order. The return statement in bind must pass
   * views in this declared order. Many parameters share a type, so swapping two of them would
   * still compile and silently bind views to the wrong fields.
   */
  private ItemThirdPartyCardBinding(RelativeLayout rootView,
      RelativeLayout actionLayout, ImageView arrowImage,
      ImageView badgeImage, LinearLayout statusContainer,
      ImageView smallIconImageForCurrencyAccount, ImageView cardIconSecond,
      ImageView cardIconThird, LinearLayout chipLayout,
      ImageView chipImageThird, TextView secondText,
      RelativeLayout contentLayout, ImageView iconImage,
      LinearLayout contentForCurrencyAccount, ImageView flagImage,
      RelativeLayout headerLayout, LinearLayout mainTextLine,
      TextView balanceTextForCurrencyAccount, ImageView statusImage, TextView statusText,
      TextView balanceText, TextView dateText, TextView numberText,
      TextView holderText, TextView nameText, LinearLayout extraLayout,
      ImageView chipImage, ImageView chipImageSecond) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.arrowImage = arrowImage;
    this.badgeImage = badgeImage;
    this.statusContainer = statusContainer;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.cardIconSecond = cardIconSecond;
    this.cardIconThird = cardIconThird;
    this.chipLayout = chipLayout;
    this.chipImageThird = chipImageThird;
    this.secondText = secondText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.flagImage = flagImage;
    this.headerLayout = headerLayout;
    this.mainTextLine = mainTextLine;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.statusImage = statusImage;
    this.statusText = statusText;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.numberText = numberText;
    this.holderText = holderText;
    this.nameText = nameText;
    this.extraLayout = extraLayout;
    this.chipImage = chipImage;
    this.chipImageSecond = chipImageSecond;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemThirdPartyCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the card's RelativeLayout root rather than parent.
    // The root is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.c2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemThirdPartyCardBinding bind(View rootView) {
    // id is kept outside the labeled block so the code after it knows which of the 26 lookups
    // failed. Every step writes id before it searches.
    int id;
    missingId: {
      // balanceTextForCurrencyAccount is looked up before the root cast, so a missing title is reported even when the
      // root has the wrong type.
      id = R.ViewIds.V;
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // For a root that is not a RelativeLayout, this cast throws ClassCastException. When it
      // succeeds, headerLayout and rootView end up as the same view.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.ViewIds.c2;
      // From here the lookups follow a fixed sequence, and only the first absent child is
      // reported. For example, if both c2 and sa are missing, the message names c2.
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.d2;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.ViewIds.w3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.ViewIds.x3;
      LinearLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.ViewIds.z3;
      // A view with this id that is not an ImageView passes the null check but fails this
      // assignment with ClassCastException, not with the missing-view message.
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.A3;
      ImageView cardIconSecond = ViewBindings.findChildViewById(rootView, id);
      if (cardIconSecond == null) {
        break missingId;
      }

      id = R.ViewIds.B3;
      ImageView cardIconThird = ViewBindings.findChildViewById(rootView, id);
      if (cardIconThird == null) {
        break missingId;
      }

      id = R.ViewIds.a5;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.d5;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.ViewIds.j5;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.ViewIds.Q5;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.ViewIds.X5;
      ImageView flagImage = ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      id = R.ViewIds.h7;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.i7;
      ImageView chipImage = ViewBindings.findChildViewById(rootView, id);
      if (chipImage == null) {
        break missingId;
      }

      id = R.ViewIds.A7;
      ImageView chipImageSecond = ViewBindings.findChildViewById(rootView, id);
      if (chipImageSecond == null) {
        break missingId;
      }

      id = R.ViewIds.B7;
      ImageView chipImageThird = ViewBindings.findChildViewById(rootView, id);
      if (chipImageThird == null) {
        break missingId;
      }

      id = R.ViewIds.H7;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.ViewIds.J7;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.ViewIds.N7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.ea;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.ViewIds.fa;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.ViewIds.pa;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.ViewIds.qa;
      TextView holderText = ViewBindings.findChildViewById(rootView, id);
      if (holderText == null) {
        break missingId;
      }

      id = R.ViewIds.ra;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.ViewIds.sa;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. The root is cast again for
      // rootView, giving headerLayout and rootView one identity.
      return new ItemThirdPartyCardBinding((RelativeLayout) rootView, actionLayout, arrowImage,
          badgeImage, statusContainer, smallIconImageForCurrencyAccount, cardIconSecond, cardIconThird, chipLayout,
          chipImageThird, secondText, contentLayout, iconImage, contentForCurrencyAccount, flagImage,
          headerLayout, mainTextLine, balanceTextForCurrencyAccount, statusImage, statusText, balanceText, dateText,
          numberText, holderText, nameText, extraLayout, chipImage, chipImageSecond);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into
    // package:type/name form. An id with no resource entry would make getResourceName throw its
    // own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
