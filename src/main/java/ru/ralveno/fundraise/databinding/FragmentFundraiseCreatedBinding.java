/*
 * Binds the views of R.layout.g, a layout of images, texts, nested ConstraintLayouts and two plain
 * views. inflate inflates without attaching, optionally adds the root to the parent, and passes it
 * to bind. bind resolves sixteen ids in a fixed order and, on the first null, throws
 * NullPointerException with that id's resource name. Otherwise it builds the binding through the
 * private constructor. Unlike the dialog binding, every ConstraintLayout field here is a looked-up
 * child; the root appears only through getRoot.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentFundraiseCreatedBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final ButtonView doneButton;

  /**
   * A child ConstraintLayout found under R.id.n, not the root; the same applies to bodyLayout and
   * footerLayout.
   */
  public final ConstraintLayout headerLayout;

  public final ConstraintLayout bodyLayout;

  public final ImageView checkImage;

  public final TextView titleText;

  public final ImageView badgeImage;

  public final ImageView leftImage;

  public final ImageView rightImage;

  public final ConstraintLayout footerLayout;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView numberText;

  public final TextView statusText;

  /**
   * Typed as View, so these two accept a view of any class under R.id.n1 and R.id.o1; only their
   * absence can fail.
   */
  public final View dividerOne;

  public final View dividerTwo;

  /**
   * Called only by bind, so every field is non-null once an instance exists.
   */
  private FragmentFundraiseCreatedBinding(ConstraintLayout rootView,
      ImageView iconImage, ButtonView doneButton,
      ConstraintLayout headerLayout, ConstraintLayout bodyLayout,
      ImageView checkImage, TextView titleText, ImageView badgeImage,
      ImageView leftImage, ImageView rightImage,
      ConstraintLayout footerLayout, TextView amountText,
      TextView dateText, TextView numberText, TextView statusText,
      View dividerOne, View dividerTwo) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.doneButton = doneButton;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.checkImage = checkImage;
    this.titleText = titleText;
    this.badgeImage = badgeImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.footerLayout = footerLayout;
    this.amountText = amountText;
    this.dateText = dateText;
    this.numberText = numberText;
    this.statusText = statusText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFundraiseCreatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return this layout's own root, which
    // bind requires. If attaching is requested, the parent must not be null.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFundraiseCreatedBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so a break leaves the block with the failing id. A
    // present view of the wrong class fails earlier, at the generic assignment, with
    // ClassCastException.
    missingId: {
      id = R.id.f;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // R.id.i also appears in DialogPayerAmountBinding, bound there as a TextView. Here it must
      // be a ButtonView, which works because each lookup searches only beneath the root it is
      // given.
      id = R.id.i;
      ButtonView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.n;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.p;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.q;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      // R.id.r is bound as a TextView here and in DialogPayerAmountBinding; the two layouts still
      // resolve independently.
      id = R.id.r;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.D;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.A0;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.B0;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.C0;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.X0;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.Z0;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.n1;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.o1;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root of another class passes all sixteen lookups
      // before failing with ClassCastException.
      return new FragmentFundraiseCreatedBinding((ConstraintLayout) rootView, iconImage, doneButton,
          headerLayout, bodyLayout, checkImage, titleText, badgeImage, leftImage, rightImage,
          footerLayout, amountText, dateText, numberText, statusText, dividerOne, dividerTwo);
    }
    // If R.id.f through R.id.d1 are found but R.id.n1 is not, id holds R.id.n1 and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
