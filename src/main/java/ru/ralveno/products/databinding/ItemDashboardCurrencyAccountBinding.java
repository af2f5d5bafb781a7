/*
 * Binds the view tree of layout u0 to typed fields. inflate builds the tree and passes its root to
 * bind. bind walks a fixed list of 26 ids, where a missing child aborts the walk with a
 * NullPointerException naming that id, and a complete walk yields a binding of final view
 * references. The id list and its order match the additional-card binding exactly, but several ids
 * feed differently named fields. For example, j5 becomes smallIconImageForCurrencyAccount here but
 * mobilePayIcon there, and A3 becomes mobilePayIcon here but thirdImageView there.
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

/**
 * The private constructor leaves bind as the only way to obtain an instance, and nothing in it
 * changes after construction.
 */
public final class ItemDashboardCurrencyAccountBinding implements ViewBinding {
  /**
   * Shares its object with contentLayout: bind passes the same cast root for both.
   */
  private final RelativeLayout rootView;

  public final TextView balanceTextForCurrencyAccount;

  /**
   * Set from the root cast, not from an id lookup.
   */
  public final RelativeLayout contentLayout;

  public final LinearLayout contentForCurrencyAccount;

  public final LinearLayout mainTextLine;

  public final ImageView iconImage;

  public final LinearLayout thirdLinearLayout;

  public final ImageView iconSecondImage;

  public final ImageView mobilePayIcon;

  public final ImageView smallIconImage;

  public final RelativeLayout firstRelativeLayout;

  public final RelativeLayout secondRelativeLayout;

  public final ImageView smallIconImageForCurrencyAccount;

  public final ImageView statusIcon;

  public final ImageView seventhImageView;

  public final TextView firstTextView;

  public final ImageView eighthImageView;

  public final ImageView ninthImageView;

  public final ImageView tenthImageView;

  public final LinearLayout fourthLinearLayout;

  public final ImageView eleventhImageView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final TextView fifthTextView;

  public final TextView sixthTextView;

  public final TextView seventhTextView;

  public final LinearLayout fifthLinearLayout;

  /**
   * Assigns fields in parameter order with no validation; it relies on bind having already
   * rejected any missing child.
   */
  private ItemDashboardCurrencyAccountBinding(RelativeLayout rootView,
      TextView balanceTextForCurrencyAccount, RelativeLayout contentLayout,
      LinearLayout contentForCurrencyAccount, LinearLayout mainTextLine,
      ImageView iconImage, LinearLayout thirdLinearLayout,
      ImageView iconSecondImage, ImageView mobilePayIcon, ImageView smallIconImage,
      RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout,
      ImageView smallIconImageForCurrencyAccount, ImageView statusIcon, ImageView seventhImageView,
      TextView firstTextView, ImageView eighthImageView, ImageView ninthImageView,
      ImageView tenthImageView, LinearLayout fourthLinearLayout,
      ImageView eleventhImageView, TextView secondTextView, TextView thirdTextView,
      TextView fourthTextView, TextView fifthTextView, TextView sixthTextView,
      TextView seventhTextView, LinearLayout fifthLinearLayout) {
    this.rootView = rootView;
    this.balanceTextForCurrencyAccount = balanceTextForCurrencyAccount;
    this.contentLayout = contentLayout;
    this.contentForCurrencyAccount = contentForCurrencyAccount;
    this.mainTextLine = mainTextLine;
    this.iconImage = iconImage;
    this.thirdLinearLayout = thirdLinearLayout;
    this.iconSecondImage = iconSecondImage;
    this.mobilePayIcon = mobilePayIcon;
    this.smallIconImage = smallIconImage;
    this.firstRelativeLayout = firstRelativeLayout;
    this.secondRelativeLayout = secondRelativeLayout;
    this.smallIconImageForCurrencyAccount = smallIconImageForCurrencyAccount;
    this.statusIcon = statusIcon;
    this.seventhImageView = seventhImageView;
    this.firstTextView = firstTextView;
    this.eighthImageView = eighthImageView;
    this.ninthImageView = ninthImageView;
    this.tenthImageView = tenthImageView;
    this.fourthLinearLayout = fourthLinearLayout;
    this.eleventhImageView = eleventhImageView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.fifthLinearLayout = fifthLinearLayout;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the root as a RelativeLayout.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemDashboardCurrencyAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater, so the returned view is the
    // layout's root; parent, if given, only shapes its layout params.
    View root = inflater.inflate(R.layout.u0, parent, false);
    // Attaching is done by hand, so a null parent combined with true throws at addView before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes this call throw, even when the root is already in parent.
    return bind(root);
  }

  public static ItemDashboardCurrencyAccountBinding bind(View rootView) {
    // Looks up every required child in order; the first one missing is reported.
    int id;
    // Every lookup that returns null breaks to the code after this block. Only the final return
    // inside it produces a binding.
    missingId: {
      // V is searched first, so its absence is reported ahead of any problem with the root's type.
      id = R.id.V;
      TextView balanceTextForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextForCurrencyAccount == null) {
        break missingId;
      }

      // The cast runs after V is found. A root that is not a RelativeLayout throws
      // ClassCastException here, and no id is recorded because nothing was looked up.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.c2;
      LinearLayout contentForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (contentForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.d2;
      LinearLayout mainTextLine = ViewBindings.findChildViewById(rootView, id);
      if (mainTextLine == null) {
        break missingId;
      }

      id = R.id.w3;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.x3;
      LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLinearLayout == null) {
        break missingId;
      }

      id = R.id.z3;
      ImageView iconSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondImage == null) {
        break missingId;
      }

      id = R.id.A3;
      ImageView mobilePayIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobilePayIcon == null) {
        break missingId;
      }

      id = R.id.B3;
      ImageView smallIconImage = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImage == null) {
        break missingId;
      }

      // findChildViewById returns whatever type the assignment asks for, so a child a5 that is not
      // a RelativeLayout throws ClassCastException, not the missing-view message.
      id = R.id.a5;
      RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstRelativeLayout == null) {
        break missingId;
      }

      id = R.id.d5;
      RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondRelativeLayout == null) {
        break missingId;
      }

      id = R.id.j5;
      ImageView smallIconImageForCurrencyAccount = ViewBindings.findChildViewById(rootView, id);
      if (smallIconImageForCurrencyAccount == null) {
        break missingId;
      }

      id = R.id.Q5;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.X5;
      ImageView seventhImageView = ViewBindings.findChildViewById(rootView, id);
      if (seventhImageView == null) {
        break missingId;
      }

      id = R.id.h7;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.i7;
      ImageView eighthImageView = ViewBindings.findChildViewById(rootView, id);
      if (eighthImageView == null) {
        break missingId;
      }

      id = R.id.A7;
      ImageView ninthImageView = ViewBindings.findChildViewById(rootView, id);
      if (ninthImageView == null) {
        break missingId;
      }

      id = R.id.B7;
      ImageView tenthImageView = ViewBindings.findChildViewById(rootView, id);
      if (tenthImageView == null) {
        break missingId;
      }

      id = R.id.H7;
      LinearLayout fourthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLinearLayout == null) {
        break missingId;
      }

      id = R.id.J7;
      ImageView eleventhImageView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhImageView == null) {
        break missingId;
      }

      id = R.id.N7;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.ea;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fa;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.pa;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.qa;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = R.id.ra;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      // Final lookup; success here means every one of the 26 ids was found.
      id = R.id.sa;
      LinearLayout fifthLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLinearLayout == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout parameters.
      return new ItemDashboardCurrencyAccountBinding(contentLayout, balanceTextForCurrencyAccount, contentLayout,
          contentForCurrencyAccount, mainTextLine, iconImage, thirdLinearLayout,
          iconSecondImage, mobilePayIcon, smallIconImage, firstRelativeLayout,
          secondRelativeLayout, smallIconImageForCurrencyAccount, statusIcon, seventhImageView, firstTextView,
          eighthImageView, ninthImageView, tenthImageView, fourthLinearLayout, eleventhImageView,
          secondTextView, thirdTextView, fourthTextView, fifthTextView, sixthTextView,
          seventhTextView, fifthLinearLayout);
    }
    // id holds the last id tried, which is the one that failed. For example, with every child up
    // to h7 present but i7 absent, it is R.id.i7, and getResourceName gives a name of the form
    // package:id/i7.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing child is reported as a NullPointerException at bind time, so the failure appears
    // here and not as a later null dereference in code that uses the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
