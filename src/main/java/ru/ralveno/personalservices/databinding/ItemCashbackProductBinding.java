/*
 * Binds the item_cashback_product layout: a ConstraintLayout with two Guidelines, six ImageViews,
 * a LinearLayout and three TextViews. bind resolves the twelve children in field order and calls
 * the private constructor only when every one was found. The first failure ends the search and
 * becomes the exception message. inflate creates the layout, optionally adds it to a parent, and
 * hands the root to bind.
 */
package ru.ralveno.personalservices.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.personalservices.R;

public final class ItemCashbackProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are looked up and held like any other child, so a layout without start_guideline or
   * end_guideline fails binding even though guidelines draw nothing.
   */
  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView imgSamsungPay;

  @NonNull
  public final ImageView imgMirPay;

  @NonNull
  public final ImageView imgApplePay;

  @NonNull
  public final ImageView imgGooglePay;

  /**
   * imageType and imageSix come from image_five and image_six.
   */
  @NonNull
  public final ImageView imageType;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final LinearLayout layoutPaymentTypes;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  private ItemCashbackProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView imgSamsungPay, @NonNull ImageView imgMirPay, @NonNull ImageView imgApplePay,
      @NonNull ImageView imgGooglePay, @NonNull ImageView imageType, @NonNull ImageView imageSix,
      @NonNull LinearLayout layoutPaymentTypes, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.imgSamsungPay = imgSamsungPay;
    this.imgMirPay = imgMirPay;
    this.imgApplePay = imgApplePay;
    this.imgGooglePay = imgGooglePay;
    this.imageType = imageType;
    this.imageSix = imageSix;
    this.layoutPaymentTypes = layoutPaymentTypes;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashbackProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cashback_product, parent, false);
    // parent must be non-null when attachToParent is true. inflate itself never attaches, so the
    // view is added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashbackProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, guidelines first. id is overwritten before each one, so after
      // a break it names the view that was absent.
      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // imgSamsungPay is read from the end_icon id, while the other five images use image_two through
      // image_six.
      id = R.id.end_icon;
      ImageView imgSamsungPay = ViewBindings.findChildViewById(rootView, id);
      if (imgSamsungPay == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imgMirPay = ViewBindings.findChildViewById(rootView, id);
      if (imgMirPay == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imgApplePay = ViewBindings.findChildViewById(rootView, id);
      if (imgApplePay == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imgGooglePay = ViewBindings.findChildViewById(rootView, id);
      if (imgGooglePay == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageType = ViewBindings.findChildViewById(rootView, id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      // The LinearLayout field layoutPaymentTypes is resolved from content_layout. A view with
      // that id but of another type throws ClassCastException at this assignment instead of
      // reaching the missing-view path.
      id = R.id.content_layout;
      LinearLayout layoutPaymentTypes = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentTypes == null) {
        break missingId;
      }

      id = R.id.product_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.product_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemCashbackProductBinding((ConstraintLayout) rootView, startGuideline, endGuideline,
          imgSamsungPay, imgMirPay, imgApplePay, imgGooglePay, imageType, imageSix, layoutPaymentTypes, titleText,
          subtitleText, valueText);
    }
    // Example: if all views up to image_four are found but image_five is missing, id stays at
    // R.id.image_five, so the message is the prefix followed by that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
