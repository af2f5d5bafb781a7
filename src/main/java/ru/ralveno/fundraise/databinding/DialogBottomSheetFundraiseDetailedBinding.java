/*
 * Gives typed access to the views of the dialog_bottom_sheet_fundraise_detailed layout, including
 * a nested binding for the included master_account section. inflate builds the view tree and hands
 * its root to bind. bind looks up each required child by ID in a fixed order and returns a binding
 * only once all of them, and the nested binding, are obtained. The first child not found ends bind
 * with a NullPointerException naming that view's resource. Two ConstraintLayouts are exposed:
 * contentLayout is a child found by ID, while container is the root itself, the same object
 * getRoot returns.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.StatusView;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class DialogBottomSheetFundraiseDetailedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final ImageView thirdImage;

  public final ButtonView firstButton;

  public final LinearLayout linearLayout;

  /**
   * A child ConstraintLayout located by the content_layout ID; unlike container, it is not the
   * root.
   */
  public final ConstraintLayout contentLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final ImageView fourthImage;

  public final TextView textView4;

  public final StatusView statusView;

  public final ImageView fifthImage;

  /**
   * Binding for the view with the master_account ID, built by LayoutMasterAccountBinding.bind from
   * that view, so its own child views are reached through this object rather than through fields
   * here.
   */
  public final LayoutMasterAccountBinding masterAccount;

  public final TextView textView5;

  public final RecyclerView firstRecyclerView;

  public final RecyclerView secondRecyclerView;

  public final ButtonView secondButton;

  /**
   * Not located by ID: bind stores the root view here, so it is the same instance as getRoot.
   */
  public final ConstraintLayout container;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final View firstDivider;

  public final View secondDivider;

  private DialogBottomSheetFundraiseDetailedBinding(ConstraintLayout rootView,
      ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      ButtonView firstButton, LinearLayout linearLayout,
      ConstraintLayout contentLayout, TextView textView1,
      TextView textView2, TextView textView3, ImageView fourthImage,
      TextView textView4, StatusView statusView, ImageView fifthImage,
      LayoutMasterAccountBinding masterAccount, TextView textView5,
      RecyclerView firstRecyclerView, RecyclerView secondRecyclerView,
      ButtonView secondButton, ConstraintLayout container,
      TextView textView6, TextView textView7, TextView textView8,
      View firstDivider, View secondDivider) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.firstButton = firstButton;
    this.linearLayout = linearLayout;
    this.contentLayout = contentLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.fourthImage = fourthImage;
    this.textView4 = textView4;
    this.statusView = statusView;
    this.fifthImage = fifthImage;
    this.masterAccount = masterAccount;
    this.textView5 = textView5;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.secondButton = secondButton;
    this.container = container;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogBottomSheetFundraiseDetailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root rather than parent, while
    // still using parent to create layout parameters. Attachment, when requested, is done
    // explicitly on the next lines.
    View root = inflater.inflate(R.layout.dialog_bottom_sheet_fundraise_detailed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBottomSheetFundraiseDetailedBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the throw
    // with id set to the view that was missing. The checks run top to bottom, so with several
    // views absent only the earliest one is reported; e.g. if status_view and text_view_8 are both
    // missing, the message names status_view.
    missingId: {
      id = R.ViewId.first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.ViewId.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.ViewId.third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.ViewId.first_button;
      ButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.ViewId.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.ViewId.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewId.text_view_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.ViewId.text_view_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.ViewId.text_view_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.ViewId.fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.ViewId.text_view_4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.ViewId.status_view;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.ViewId.fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.ViewId.master_account;
      // Looked up as a plain View because only its ID is required here; its typed access comes
      // from the nested binding created next.
      View masterAccount = ViewBindings.findChildViewById(rootView, id);
      if (masterAccount == null) {
        break missingId;
      }
      // Runs only after master_account was found; whatever LayoutMasterAccountBinding.bind throws
      // passes straight out of this method, before text_view_5 and the later views are searched.
      LayoutMasterAccountBinding binding_masterAccount = LayoutMasterAccountBinding.bind(masterAccount);

      id = R.ViewId.text_view_5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.ViewId.first_recycler_view;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.ViewId.second_recycler_view;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.ViewId.second_button;
      ButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root is used directly
      // here. The cast throws ClassCastException if the root is not a ConstraintLayout, and the
      // same cast is repeated for rootView in the constructor call.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.ViewId.text_view_6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.ViewId.text_view_7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.ViewId.text_view_8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.ViewId.first_divider;
      // Typed as plain View, so any view with this ID satisfies the lookup; only its absence
      // fails.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.ViewId.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; the nested binding, not the
      // raw master_account view, is what gets stored.
      return new DialogBottomSheetFundraiseDetailedBinding((ConstraintLayout) rootView, firstImage,
          secondImage, thirdImage, firstButton, linearLayout, contentLayout, textView1, textView2,
          textView3, fourthImage, textView4, statusView, fifthImage, binding_masterAccount,
          textView5, firstRecyclerView, secondRecyclerView, secondButton, container, textView6,
          textView7, textView8, firstDivider, secondDivider);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
