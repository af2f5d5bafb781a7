/*
 * Finds, by resource id, the nine child views of a LinearLayout-rooted button row (four frames,
 * two icons and three titles) and keeps them in public final fields. Instances come only from
 * bind, which takes a view that is already inflated, such as the buttons child that
 * ItemCardBinding.bind hands over. The fields never change, so a binding stays tied to the view it
 * was bound from.
 */
package ru.ralveno.products.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemButtonsBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout. getRoot returns it.
   */
  private final LinearLayout rootView;

  public final FrameLayout frameOne;

  public final ImageView iconOne;

  public final TextView titleOne;

  public final FrameLayout frameTwo;

  public final ImageView iconTwo;

  public final TextView titleTwo;

  public final FrameLayout frameThree;

  public final FrameLayout frameFour;

  public final TextView titleThree;

  /**
   * Private, so instances come only from bind, which passes every view after its null check.
   */
  private ItemButtonsBinding(LinearLayout rootView, FrameLayout frameOne,
      ImageView iconOne, TextView titleOne, FrameLayout frameTwo,
      ImageView iconTwo, TextView titleTwo, FrameLayout frameThree,
      FrameLayout frameFour, TextView titleThree) {
    this.rootView = rootView;
    this.frameOne = frameOne;
    this.iconOne = iconOne;
    this.titleOne = titleOne;
    this.frameTwo = frameTwo;
    this.iconTwo = iconTwo;
    this.titleTwo = titleTwo;
    this.frameThree = frameThree;
    this.frameFour = frameFour;
    this.titleThree = titleThree;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in a fixed order and stops at the first absent one, so the exception
   * names only that id even when several are absent. For example, if buttons_frame_one and
   * buttons_icon_one are found but buttons_title_one is not, the block ends with id set to
   * buttons_title_one, and frameTwo is never searched. A root that has all nine ids but is not a
   * LinearLayout passes every check, then fails with ClassCastException at the cast in the return.
   */
  public static ItemButtonsBinding bind(View rootView) {
    int id;
    // Breaking out leaves the id of the first missing view in id.
    missingId: {
      id = R.ViewIds.buttons_frame_one;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_title_one;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_frame_two;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_title_two;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_frame_four;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.ViewIds.buttons_title_three;
      TextView titleThree = ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      return new ItemButtonsBinding((LinearLayout) rootView, frameOne, iconOne, titleOne,
          frameTwo, iconTwo, titleTwo, frameThree, frameFour, titleThree);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name of that
    // id, and the message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
