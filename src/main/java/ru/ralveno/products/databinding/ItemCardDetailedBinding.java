/*
 * Binds the detailed card layout. Its FrameLayout root holds thirteen children, including a
 * PochtaCardView, two LinearLayout containers, images and several text views. inflate creates the
 * tree from R.layout.item_card_detailed and passes it to bind. bind resolves every child by id
 * through ViewBindings.findChildViewById and either builds the binding with all of them or throws
 * for the first one that is absent. Callers then read the views from public final fields, which
 * stay fixed for the life of the binding.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.PochtaCardView;

public final class ItemCardDetailedBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so the final cast in bind rejects any other root type with
   * ClassCastException, and only after all thirteen lookups succeed.
   */
  private final FrameLayout rootView;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final LinearLayout containerOne;

  public final ImageView imageOne;

  public final TextView titleOne;

  public final PochtaCardView cardView;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final LinearLayout containerTwo;

  public final ImageView imageTwo;

  public final TextView textFive;

  /**
   * Parameter order must match the call in bind. Ten of the arguments are ImageView or TextView,
   * so swapping two of the same type would still compile and would quietly mix up the fields.
   */
  private ItemCardDetailedBinding(FrameLayout rootView, ImageView iconOne,
      ImageView iconTwo, LinearLayout containerOne, ImageView imageOne,
      TextView titleOne, PochtaCardView cardView, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour,
      LinearLayout containerTwo, ImageView imageTwo,
      TextView textFive) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.containerOne = containerOne;
    this.imageOne = imageOne;
    this.titleOne = titleOne;
    this.cardView = cardView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.containerTwo = containerTwo;
    this.imageTwo = imageTwo;
    this.textFive = textFive;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The thirteen lookups run in declaration order. For example, with every id present except
   * detailed_text_three, the first eight lookups succeed, the exception names detailed_text_three,
   * and textFour onward are never searched.
   */
  public static ItemCardDetailedBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      id = R.ViewIds.detailed_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_container_one;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_title;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_card_view;
      // The lookup is generic, so the PochtaCardView type is enforced only by this assignment. A
      // view with this id but of another type throws ClassCastException here rather than taking
      // the null branch.
      PochtaCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_container_two;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.ViewIds.detailed_text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      return new ItemCardDetailedBinding((FrameLayout) rootView, iconOne, iconTwo, containerOne,
          imageOne, titleOne, cardView, textOne, textTwo, textThree, textFour, containerTwo,
          imageTwo, textFive);
    }
    // The break leaves an id, which getResourceName turns into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemCardDetailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only when asked, so bind always receives the
    // inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_card_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
