/*
 * Gives typed access to the views of the dialog_bottom_sheet_fundraise_add_pay_to_user layout.
 * inflate builds the view tree and passes its root to bind. bind finds three images, a
 * RecyclerView and four text views by ID, and constructs the binding only if each is present. A
 * missing view ends bind with a NullPointerException carrying the resource name of the first one
 * not found. The root must be a ConstraintLayout; it is returned by getRoot and also stored as
 * contentLayout.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;

public final class DialogBottomSheetFundraiseAddPayToUserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final RecyclerView recyclerView;

  /**
   * Same instance as the root view; bind assigns it from the root rather than by ID lookup.
   */
  public final ConstraintLayout contentLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  private DialogBottomSheetFundraiseAddPayToUserBinding(ConstraintLayout rootView,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      RecyclerView recyclerView, ConstraintLayout contentLayout,
      TextView firstText, TextView secondText, TextView thirdText,
      TextView fourthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBottomSheetFundraiseAddPayToUserBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of parent, while still using parent for
    // layout parameters; attaching happens explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_fundraise_add_pay_to_user, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBottomSheetFundraiseAddPayToUserBinding bind(View rootView) {
    int id;
    // Lookup order decides which view the error names: images first, then recycler_view, then the
    // four text views. Example: with both add_pay_third_image and fourth_text absent, the break
    // happens at add_pay_third_image and fourth_text is never searched.
    missingId: {
      id = R.ViewId.add_pay_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewId.add_pay_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewId.add_pay_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.ViewId.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root is used
      // directly; the cast fails with ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.ViewId.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewId.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.ViewId.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.ViewId.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new DialogBottomSheetFundraiseAddPayToUserBinding((ConstraintLayout) rootView,
          firstImage, secondImage, thirdImage, recyclerView, contentLayout, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
