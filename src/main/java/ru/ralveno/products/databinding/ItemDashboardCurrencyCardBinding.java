/*
 * Wraps one inflated card view tree in an object that holds a typed reference to each of its
 * identified child views, so callers read fields instead of searching the tree. inflate builds the
 * tree with a LayoutInflater and hands the root to bind. bind looks up every required child in a
 * fixed order and either passes them all to the private constructor or throws at the first one
 * absent. The root is a RelativeLayout kept in a private field and returned by getRoot, and
 * relativeLayout1 refers to that same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls after
 * checking each view for null. Adding a view to this binding therefore means changing the field
 * list, the constructor and bind together.
 */
public final class ItemDashboardCurrencyCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView balanceTextForCurrencyAccount;

  /**
   * Not a child lookup: bind fills this by casting rootView itself, so it is the very object
   * getRoot returns, and changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final LinearLayout contentForCurrencyAccount;

  @NonNull
  public final LinearLayout mainTextLine;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout statusContainer;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView iconSecondImage;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ImageView mobilePayIcon;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView smallIconImage;

  @NonNull
  public final ImageView smallIconImageForCurrencyAccount;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final LinearLayout linearLayout5;

  /**
   * Private, so bind is the only way to get an instance. The argument order in bind's call must
   * match these parameters one for one. Many neighbouring parameters share a type, so swapping two
   * of them would still compile and silently bind the wrong view.
   */
  private ItemDashboardCurrencyCardBinding(@NonNull RelativeLayout rootView,
                 @NonNull TextView balanceTextForCurrencyAccount, @NonNull RelativeLayout relativeLayout1,
                 @NonNull LinearLayout contentForCurrencyAccount, @NonNull LinearLayout mainTextLine,
                 @NonNull ImageView iconImage, @NonNull LinearLayout statusContainer,
                 @NonNull ImageView imageView2, @NonNull ImageView imageView3,
                 @NonNull ImageView iconSecondImage, @NonNull RelativeLayout relativeLayout2,
                 @NonNull RelativeLayout relativeLayout3, @NonNull ImageView mobilePayIcon,
                 @NonNull ImageView imageView6, @NonNull ImageView imageView7,
                 @NonNull TextView secondText, @NonNull ImageView imageView8,
                 @NonNull ImageView smallIconImage, @NonNull ImageView smallIconImageForCurrencyAccount,
                 @NonNull LinearLayout linearLayout4, @NonNull ImageView imageView11,
                 @NonNull TextView statusText, @NonNull TextView textView4, @NonNull TextView textView5,
                 @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
                 @NonNull LinearLayout linearLayout5) {
    this.rootView = rootView;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.relativeLayout1 = relativeLayout1;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.mainTextLine = mainTextLine;
    this.iconImage = iconImage;
    this.statusContainer = statusContainer;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.iconSecondImage = iconSecondImage;
    this.relativeLayout2 = relativeLayout2;
    this.relativeLayout3 = relativeLayout3;
    this.mobilePayIcon = mobilePayIcon;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.secondText = secondText;
    this.imageView8 = imageView8;
    this.smallIconImage = smallIconImage;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.linearLayout4 = linearLayout4;
    this.imageView11 = imageView11;
    this.statusText = statusText;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.linearLayout5 = linearLayout5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes parent to the inflater with attach set to false, so the new root gets layout params
   * generated by parent without being added yet. It is added below only when attachToParent is
   * true. Because bind runs after that addView, a missing required view throws while root is
   * already inside parent.
   */
  @NonNull
  public static ItemDashboardCurrencyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root from any source, not just from inflate. rootView must be a RelativeLayout,
   * otherwise the cast throws ClassCastException; here that cast is reached only after the first
   * lookup succeeds.
   */
  @NonNull
  public static ItemDashboardCurrencyCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is assigned right before every lookup and each break comes after one, which lets the
    // compiler accept reading id after the block. The block stops at the first break, so later
    // views are never searched and a layout missing several ids reports only one per run.
    missingId: {
      id = R.ViewIds.V;
      // A null result means no view with this id was found under rootView. A found view of some
      // other class fails at this typed assignment with ClassCastException rather than taking the
      // break.
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because the root itself fills this field, so nothing can
      // be missing here and no id is set or checked.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      id = R.ViewIds.c2;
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
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.ViewIds.A3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.ViewIds.B3;
      ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondImage == null) {
        break missingId;
      }

      id = R.ViewIds.a5;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.ViewIds.d5;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = R.ViewIds.j5;
      ImageView mobilePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobilePayIcon == null) {
        break missingId;
      }

      id = R.ViewIds.Q5;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.ViewIds.X5;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.ViewIds.h7;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.i7;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.ViewIds.A7;
      ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImage == null) {
        break missingId;
      }

      id = R.ViewIds.B7;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.ViewIds.H7;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.ViewIds.J7;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.ViewIds.N7;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.ViewIds.ea;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.ViewIds.fa;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.ViewIds.pa;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.ViewIds.qa;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.ViewIds.ra;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.ViewIds.sa;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null, so every field of the new object is
      // set. The second cast of rootView cannot fail because the same cast already succeeded
      // above.
      return new ItemDashboardCurrencyCardBinding((RelativeLayout) rootView, balanceTextForCurrencyAccount,
          relativeLayout1, contentForCurrencyAccount, mainTextLine, iconImage, statusContainer, imageView2,
          imageView3, iconSecondImage, relativeLayout2, relativeLayout3, mobilePayIcon, imageView6,
          imageView7, secondText, imageView8, smallIconImage, smallIconImageForCurrencyAccount, linearLayout4, imageView11,
          statusText, textView4, textView5, textView6, textView7, textView8, linearLayout5);
    }
    // Turns the int id into its resource name so the message is readable. For an id the resources
    // do not know, getResourceName throws Resources.NotFoundException instead of reaching the
    // throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure type here, so code that handles a missing-view error has
    // to catch that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
