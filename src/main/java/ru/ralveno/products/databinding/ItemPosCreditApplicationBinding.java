/*
 * Gives typed access to the views of the item_pos_credit_application layout under a
 * ConstraintLayout root. inflate creates the layout and hands the root to bind, which looks up
 * each required child by ID, casts the root, and passes everything to the private constructor. The
 * lookup order differs from the field order: divider and warning_img are checked last. The first
 * ID not found aborts bind with a NullPointerException naming it, so no partially filled binding
 * is ever returned.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class ItemPosCreditApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ButtonView from the shared widgets package, found under ID btn_action.
   */
  @NonNull
  public final ButtonView btnAction;

  /**
   * Typed as plain View, so any kind of view under ID divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLeft;

  /**
   * Filled from ID layout_1_5.
   */
  @NonNull
  public final LinearLayout layout15;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView logoNew;

  /**
   * Filled from ID textView4.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView tvMoreBtn;

  @NonNull
  public final TextView tvPosOfferTitle;

  @NonNull
  public final ImageView warningImg;

  /**
   * Called only from bind once every argument has been checked for null; the arguments follow
   * field order, not the order in which bind looked them up.
   */
  private ItemPosCreditApplicationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView btnAction, @NonNull View divider, @NonNull FrameLayout frameLeft,
      @NonNull LinearLayout layout15, @NonNull ImageView ivLogo, @NonNull ImageView logoNew,
      @NonNull TextView secondText, @NonNull TextView tvMoreBtn, @NonNull TextView tvPosOfferTitle,
      @NonNull ImageView warningImg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.divider = divider;
    this.frameLeft = frameLeft;
    this.layout15 = layout15;
    this.ivLogo = ivLogo;
    this.logoNew = logoNew;
    this.secondText = secondText;
    this.tvMoreBtn = tvMoreBtn;
    this.tvPosOfferTitle = tvPosOfferTitle;
    this.warningImg = warningImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosCreditApplicationBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block leaves id set to the failed lookup's ID and falls through to the
    // throw.
    missingId: {
      // Lookups run in this order and stop at the first failure; with both btn_action and divider
      // absent, only btn_action is reported.
      id = R.id.btn_action;
      ButtonView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.frame_left;
      FrameLayout frameLeft = ViewBindings.findChildViewById(rootView, id);
      if (frameLeft == null) {
        break missingId;
      }

      id = R.id.layout_1_5;
      LinearLayout layout15 = ViewBindings.findChildViewById(rootView, id);
      if (layout15 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo_new;
      ImageView logoNew = ViewBindings.findChildViewById(rootView, id);
      if (logoNew == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tv_more_btn;
      TextView tvMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreBtn == null) {
        break missingId;
      }

      id = R.id.tv_pos_offer_title;
      TextView tvPosOfferTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPosOfferTitle == null) {
        break missingId;
      }

      // divider is looked up ninth even though it is the second field, so a layout lacking both
      // divider and tv_more_btn reports tv_more_btn.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.warning_img;
      ImageView warningImg = ViewBindings.findChildViewById(rootView, id);
      if (warningImg == null) {
        break missingId;
      }

      // The root is cast after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemPosCreditApplicationBinding((ConstraintLayout) rootView, btnAction, divider,
          frameLeft, layout15, ivLogo, logoNew, secondText, tvMoreBtn, tvPosOfferTitle, warningImg);
    }
    // Converts the failed numeric ID into its resource name, for example one ending in
    // id/warning_img when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPosCreditApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters, and attaching is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.item_pos_credit_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to parent.
    return bind(root);
  }
}
