/*
 * Binds a fund list item laid out under a RelativeLayout root and exposes twenty-seven named views
 * as final fields. inflate creates the tree and passes it to bind. bind resolves twenty-six
 * children by id in one fixed sequence and fills layoutBottom from the root itself. The first id
 * that finds nothing ends the lookup and is named in a NullPointerException. When every child is
 * found, the constructor copies each reference once and the binding does not change afterwards.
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

public final class ItemClientFundBinding implements ViewBinding {
  /**
   * Root of the inflated item, returned by getRoot; bind stores the same object in layoutBottom.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind passes the cast root here, so layoutBottom and getRoot() refer to
   * one view, and changing either one affects the whole item.
   */
  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout statusContainer;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout layoutFooter;

  @NonNull
  public final TextView balanceTextForCurrencyAccount;

  @NonNull
  public final LinearLayout contentForCurrencyAccount;

  @NonNull
  public final LinearLayout layoutStatus;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout mainTextLine;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconSecondImage;

  @NonNull
  public final ImageView smallIconImage;

  @NonNull
  public final ImageView smallIconImageForCurrencyAccount;

  @NonNull
  public final ImageView iconSeventh;

  @NonNull
  public final ImageView iconEighth;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView iconTenth;

  @NonNull
  public final ImageView iconEleventh;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The parameter order differs from the field order, and many neighbouring parameters share a
   * type. A swapped argument in bind therefore compiles but wires the wrong view. Keep the call in
   * bind aligned with this list when adding or moving a view.
   */
  private ItemClientFundBinding(@NonNull RelativeLayout rootView, @NonNull TextView balanceTextForCurrencyAccount,
      @NonNull RelativeLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout contentForCurrencyAccount, @NonNull ImageView iconImage,
      @NonNull LinearLayout layoutExtra, @NonNull ImageView iconSecond,
      @NonNull ImageView iconThird, @NonNull ImageView iconSecondImage,
      @NonNull RelativeLayout mainTextLine, @NonNull RelativeLayout statusContainer,
      @NonNull ImageView smallIconImage, @NonNull ImageView smallIconImageForCurrencyAccount, @NonNull ImageView iconSeventh,
      @NonNull TextView secondText, @NonNull ImageView iconEighth, @NonNull ImageView statusIcon,
      @NonNull ImageView iconTenth, @NonNull LinearLayout layoutStatus,
      @NonNull ImageView iconEleventh, @NonNull TextView statusText, @NonNull TextView amountText,
      @NonNull TextView dateText, @NonNull TextView subtitleText, @NonNull TextView detailText,
      @NonNull TextView footerText, @NonNull LinearLayout layoutFooter) {
    // The @NonNull annotations are not checked at runtime here; the values are non-null only
    // because bind breaks out on any null lookup before calling this.
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.statusContainer = statusContainer;
    this.layoutExtra = layoutExtra;
    this.statusText = statusText;
    this.layoutFooter = layoutFooter;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.layoutStatus = layoutStatus;
    this.footerText = footerText;
    this.mainTextLine = mainTextLine;
    this.iconSecond = iconSecond;
    this.detailText = detailText;
    this.layoutTop = layoutTop;
    this.iconImage = iconImage;
    this.iconThird = iconThird;
    this.iconSecondImage = iconSecondImage;
    this.smallIconImage = smallIconImage;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.iconSeventh = iconSeventh;
    this.iconEighth = iconEighth;
    this.statusIcon = statusIcon;
    this.iconTenth = iconTenth;
    this.iconEleventh = iconEleventh;
    this.amountText = amountText;
    this.secondText = secondText;
    this.dateText = dateText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than plain View, so callers can use layout-specific
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemClientFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it; the add
    // happens below. attachToParent true with a null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.j0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClientFundBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that found
    // nothing, and the message below names that view.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path after it; only
    // a run in which every lookup succeeds reaches the return inside.
    missingId: {
      id = R.id.V;
      // findChildViewById takes its type from the assignment target, so a view with this id that
      // is not a TextView throws ClassCastException here instead of being reported as missing.
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // The root is not looked up by id. findChildViewById searches only below rootView, never
      // rootView itself, so it is taken by cast. A root that is not a RelativeLayout throws
      // ClassCastException here, after balanceTextForCurrencyAccount was already found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.c2;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.d2;
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.w3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.x3;
      LinearLayout layoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.z3;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.A3;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondImage == null) {
        break missingId;
      }

      id = R.id.a5;
      RelativeLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.id.d5;
      RelativeLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.j5;
      ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImage == null) {
        break missingId;
      }

      id = R.id.Q5;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.X5;
      ImageView iconSeventh = ViewBindings.findChildViewById(rootView, id);
      if (iconSeventh == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.i7;
      ImageView iconEighth = ViewBindings.findChildViewById(rootView, id);
      if (iconEighth == null) {
        break missingId;
      }

      id = R.id.A7;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.B7;
      ImageView iconTenth = ViewBindings.findChildViewById(rootView, id);
      if (iconTenth == null) {
        break missingId;
      }

      id = R.id.H7;
      LinearLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.J7;
      ImageView iconEleventh = ViewBindings.findChildViewById(rootView, id);
      if (iconEleventh == null) {
        break missingId;
      }

      id = R.id.N7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.fa;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.pa;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.sa;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      // The root is cast again for the first constructor argument and also passed as rootView1 for
      // layoutBottom. Both casts act on the same object, and the first has already succeeded
      // earlier, so this one cannot fail on its own.
      return new ItemClientFundBinding((RelativeLayout) rootView, balanceTextForCurrencyAccount, rootView1, layoutTop,
          contentForCurrencyAccount, iconImage, layoutExtra, iconSecond, iconThird, iconSecondImage, mainTextLine,
          statusContainer, smallIconImage, smallIconImageForCurrencyAccount, iconSeventh, secondText, iconEighth, statusIcon, iconTenth,
          layoutStatus, iconEleventh, statusText, amountText, dateText, subtitleText, detailText,
          footerText, layoutFooter);
    }
    // Reached only by a break. The int id is resolved through the view's Resources, so the message
    // shows the resource name rather than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as an unchecked NullPointerException, so callers of inflate or
    // bind get no compile-time prompt to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
