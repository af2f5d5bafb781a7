/*
 * Binds a master-account row rooted in a LinearLayout, holding a title, a checkbox, a nested
 * LinearLayout container, three icons and four text views. inflate builds the tree and bind
 * resolves ten ids in a fixed order, constructing the binding only after every lookup returns a
 * view. The first missing view ends the lookups, so later views are never checked. The ids g6, W7
 * and ca fill iconView, firstText and secondText in ItemTotalBalanceDefaultProductBinding but
 * thirdIconView, thirdText and fourthText here.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemTotalBalanceMasterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdIconView;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  /**
   * Private and called only from bind once all ten views are known to exist, so no public field is
   * ever null.
   */
  private ItemTotalBalanceMasterAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleText, @NonNull CheckBox checkBox,
      @NonNull LinearLayout containerLayout, @NonNull ImageView iconView,
      @NonNull TextView firstText, @NonNull ImageView secondIconView,
      @NonNull TextView secondText, @NonNull ImageView thirdIconView,
      @NonNull TextView thirdText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.containerLayout = containerLayout;
    this.iconView = iconView;
    this.firstText = firstText;
    this.secondIconView = secondIconView;
    this.secondText = secondText;
    this.thirdIconView = thirdIconView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalBalanceMasterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; when attachToParent is true it must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.m2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalBalanceMasterAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.ViewIds.e1;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.A1;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // B1 through F1 run as five consecutive lookups; with D1 and F1 both missing, the break
      // happens at D1 and the message carries D1's name.
      id = R.ViewIds.B1;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.ViewIds.C1;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.ViewIds.D1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewIds.E1;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.ViewIds.F1;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewIds.g6;
      ImageView thirdIconView = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = R.ViewIds.W7;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.ViewIds.ca;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here, after all
      // ten views were found.
      return new ItemTotalBalanceMasterAccountBinding((LinearLayout) rootView, titleText, checkBox,
          containerLayout, iconView, firstText, secondIconView, secondText, thirdIconView,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
