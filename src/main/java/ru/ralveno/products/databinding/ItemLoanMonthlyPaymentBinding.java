/*
 * Binds the item_loan_monthly_payment layout. inflate creates its view tree, and bind resolves
 * sixteen child views by id, in the order they are declared, before constructing an instance. The
 * root must be a ConstraintLayout, and every listed child must exist. The first absent id ends the
 * lookup and is named in a NullPointerException. All child fields are final and set once, so an
 * instance always refers to the views of a single inflated tree.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemLoanMonthlyPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; no public field exposes it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paymentIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView periodText;

  /**
   * row1Layout, row2Layout and row3Layout are bound as three separate LinearLayouts, each found by
   * its own id.
   */
  @NonNull
  public final LinearLayout row1Layout;

  @NonNull
  public final LinearLayout row2Layout;

  @NonNull
  public final LinearLayout row3Layout;

  @NonNull
  public final TextView paymentAmountText;

  @NonNull
  public final TextView paymentDateText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView principalText;

  @NonNull
  public final TextView interestText;

  @NonNull
  public final TextView penaltyText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView totalText;

  /**
   * Typed only as View, so any view class placed under separatorView is accepted without a cast
   * failure.
   */
  @NonNull
  public final View separatorView;

  /**
   * Argument order must match the call in bind one for one. Most parameters are TextViews, so a
   * reordering compiles and silently swaps texts.
   */
  private ItemLoanMonthlyPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView paymentIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView labelText, @NonNull TextView periodText,
      @NonNull LinearLayout row1Layout, @NonNull LinearLayout row2Layout,
      @NonNull LinearLayout row3Layout, @NonNull TextView paymentAmountText,
      @NonNull TextView paymentDateText, @NonNull TextView feeText,
      @NonNull TextView principalText, @NonNull TextView interestText,
      @NonNull TextView penaltyText, @NonNull TextView percentText, @NonNull TextView totalText,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.paymentIcon = paymentIcon;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
    this.periodText = periodText;
    this.row1Layout = row1Layout;
    this.row2Layout = row2Layout;
    this.row3Layout = row3Layout;
    this.paymentAmountText = paymentAmountText;
    this.paymentDateText = paymentDateText;
    this.feeText = feeText;
    this.principalText = principalText;
    this.interestText = interestText;
    this.penaltyText = penaltyText;
    this.percentText = percentText;
    this.totalText = totalText;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachment off, so the returned root is the new view rather than parent. It then
   * adds the view to parent itself when attachToParent is true, in which case parent must be
   * non-null.
   */
  @NonNull
  public static ItemLoanMonthlyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loan_monthly_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is recorded before its lookup so that a failure reports the right name. The cast to
   * ConstraintLayout happens only after all sixteen lookups succeed. A wrong root type with a
   * missing child therefore reports the missing id, not a ClassCastException.
   */
  @NonNull
  public static ItemLoanMonthlyPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips construction and goes to the error path below.
    missingId: {
      id = R.id.paymentIcon;
      // Looks only beneath rootView and gives null when the id is absent. A view of a different
      // class under the id fails at this typed assignment.
      ImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.row1Layout;
      LinearLayout row1Layout = ViewBindings.findChildViewById(rootView, id);
      if (row1Layout == null) {
        break missingId;
      }

      id = R.id.row2Layout;
      LinearLayout row2Layout = ViewBindings.findChildViewById(rootView, id);
      if (row2Layout == null) {
        break missingId;
      }

      id = R.id.row3Layout;
      LinearLayout row3Layout = ViewBindings.findChildViewById(rootView, id);
      if (row3Layout == null) {
        break missingId;
      }

      id = R.id.paymentAmountText;
      TextView paymentAmountText = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountText == null) {
        break missingId;
      }

      id = R.id.paymentDateText;
      TextView paymentDateText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateText == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.principalText;
      TextView principalText = ViewBindings.findChildViewById(rootView, id);
      if (principalText == null) {
        break missingId;
      }

      id = R.id.interestText;
      TextView interestText = ViewBindings.findChildViewById(rootView, id);
      if (interestText == null) {
        break missingId;
      }

      id = R.id.penaltyText;
      TextView penaltyText = ViewBindings.findChildViewById(rootView, id);
      if (penaltyText == null) {
        break missingId;
      }

      id = R.id.percentText;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // rootView becomes both the stored root and the value getRoot later returns.
      return new ItemLoanMonthlyPaymentBinding((ConstraintLayout) rootView, paymentIcon,
          contentLayout, labelText, periodText, row1Layout, row2Layout, row3Layout,
          paymentAmountText, paymentDateText, feeText, principalText, interestText, penaltyText,
          percentText, totalText, separatorView);
    }
    // Converts the failing numeric id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
