/*
 * Gives screen code typed references to the 31 child views of one inflated layout and to its
 * ScrollView root, so it can reach each view without repeated lookups. inflate turns the layout
 * resource into a view tree and hands that tree to bind. bind looks up every child by resource ID
 * in a fixed order. It then either builds the instance through the private constructor or throws,
 * naming the first ID it could not find. All fields are final and set once, so a new tree needs a
 * new inflate or bind call.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

/**
 * Binding for fragment_grace_periods_payment, the grace-period payment screen of
 * GracePeriodsPaymentFragmentView: the summary card with the first grace period, the expandable
 * details with the second and third periods, the payment date block and the total debt. The root is
 * a ScrollView; all views are required.
 */
public final class FragmentGracePeriodsPaymentBinding implements ViewBinding {
  /**
   * The root of the bound tree. bind casts the view it receives to ScrollView, so binding a tree
   * with any other root type fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below holds the child that bind found under the resource ID of the matching
   * name, e.g. backButton comes from R.id.back_button. None of them is null once the constructor
   * has run.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final Button paymentNotMadeBtn;

  @NonNull
  public final Button firstGraceAnotherBtn;

  @NonNull
  public final ImageButton arrowBtn;

  @NonNull
  public final LinearLayout secondGraceLayout;

  @NonNull
  public final LinearLayout thirdGraceLayout;

  @NonNull
  public final LinearLayout gracePeriodsCard;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView firstGraceDayText;

  @NonNull
  public final TextView firstGraceMonthText;

  @NonNull
  public final LinearLayout firstGraceDateLayout;

  @NonNull
  public final TextView firstGraceDateLabel;

  @NonNull
  public final LinearLayout firstGraceStatusLayout;

  @NonNull
  public final LinearLayout firstGracePaymentLayout;

  @NonNull
  public final TextView firstGraceNotCalculatedText;

  @NonNull
  public final LinearLayout gracePeriodsInfoLayout;

  @NonNull
  public final TextView paymentDayText;

  @NonNull
  public final TextView paymentMonthText;

  @NonNull
  public final LinearLayout paymentMadeLayout;

  @NonNull
  public final LinearLayout paymentNotMadeLayout;

  @NonNull
  public final LinearLayout paymentDateLayout;

  @NonNull
  public final TextView paymentNotCalculatedText;

  @NonNull
  public final LinearLayout totalDebtLayout;

  @NonNull
  public final TextView totalDebtText;

  /**
   * The second and third period views are checked last in bind, after the total-debt views, so a
   * missing period view is reported only once every earlier lookup has passed.
   */
  @NonNull
  public final TextView secondGraceDayText;

  @NonNull
  public final TextView secondGraceMonthText;

  @NonNull
  public final TextView secondGraceAmountText;

  @NonNull
  public final TextView thirdGraceDayText;

  @NonNull
  public final TextView thirdGraceMonthText;

  @NonNull
  public final TextView thirdGraceAmountText;

  /**
   * Only bind calls this, so every argument is already known to be non-null. Parameters follow the
   * order in which bind passes them. Reordering them without changing that call would still
   * compile for views of the same type, e.g. two TextViews, but would bind each field to the other
   * view.
   */
  private FragmentGracePeriodsPaymentBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton backButton,
      @NonNull ImageButton infoButton,
      @NonNull Button paymentNotMadeBtn,
      @NonNull Button firstGraceAnotherBtn,
      @NonNull ImageButton arrowBtn,
      @NonNull LinearLayout secondGraceLayout,
      @NonNull LinearLayout thirdGraceLayout,
      @NonNull LinearLayout gracePeriodsCard,
      @NonNull LinearLayout detailsContainer,
      @NonNull TextView firstGraceDayText,
      @NonNull TextView firstGraceMonthText,
      @NonNull LinearLayout firstGraceDateLayout,
      @NonNull TextView firstGraceDateLabel,
      @NonNull LinearLayout firstGraceStatusLayout,
      @NonNull LinearLayout firstGracePaymentLayout,
      @NonNull TextView firstGraceNotCalculatedText,
      @NonNull LinearLayout gracePeriodsInfoLayout,
      @NonNull TextView paymentDayText,
      @NonNull TextView paymentMonthText,
      @NonNull LinearLayout paymentMadeLayout,
      @NonNull LinearLayout paymentNotMadeLayout,
      @NonNull LinearLayout paymentDateLayout,
      @NonNull TextView paymentNotCalculatedText,
      @NonNull LinearLayout totalDebtLayout,
      @NonNull TextView totalDebtText,
      @NonNull TextView secondGraceDayText,
      @NonNull TextView secondGraceMonthText,
      @NonNull TextView secondGraceAmountText,
      @NonNull TextView thirdGraceDayText,
      @NonNull TextView thirdGraceMonthText,
      @NonNull TextView thirdGraceAmountText) {
    // These are plain reference assignments, so each field points at the live view inside the
    // inflated tree. Changes made through a field show on screen.
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.paymentNotMadeBtn = paymentNotMadeBtn;
    this.firstGraceAnotherBtn = firstGraceAnotherBtn;
    this.arrowBtn = arrowBtn;
    this.secondGraceLayout = secondGraceLayout;
    this.thirdGraceLayout = thirdGraceLayout;
    this.gracePeriodsCard = gracePeriodsCard;
    this.detailsContainer = detailsContainer;
    this.firstGraceDayText = firstGraceDayText;
    this.firstGraceMonthText = firstGraceMonthText;
    this.firstGraceDateLayout = firstGraceDateLayout;
    this.firstGraceDateLabel = firstGraceDateLabel;
    this.firstGraceStatusLayout = firstGraceStatusLayout;
    this.firstGracePaymentLayout = firstGracePaymentLayout;
    this.firstGraceNotCalculatedText = firstGraceNotCalculatedText;
    this.gracePeriodsInfoLayout = gracePeriodsInfoLayout;
    this.paymentDayText = paymentDayText;
    this.paymentMonthText = paymentMonthText;
    this.paymentMadeLayout = paymentMadeLayout;
    this.paymentNotMadeLayout = paymentNotMadeLayout;
    this.paymentDateLayout = paymentDateLayout;
    this.paymentNotCalculatedText = paymentNotCalculatedText;
    this.totalDebtLayout = totalDebtLayout;
    this.totalDebtText = totalDebtText;
    this.secondGraceDayText = secondGraceDayText;
    this.secondGraceMonthText = secondGraceMonthText;
    this.secondGraceAmountText = secondGraceAmountText;
    this.thirdGraceDayText = thirdGraceDayText;
    this.thirdGraceMonthText = thirdGraceMonthText;
    this.thirdGraceAmountText = thirdGraceAmountText;
  }

  /**
   * Narrows the View return type of ViewBinding to ScrollView, so callers can use ScrollView
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent forced to false, then attaches by hand. So when attachToParent is
   * true, parent must be non-null. When it is false, parent only supplies layout parameters for
   * the root.
   */
  @NonNull
  public static FragmentGracePeriodsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent. bind needs that
    // root, because it casts it to ScrollView and searches beneath it.
    View root = inflater.inflate(R.layout.fragment_grace_periods_payment, parent, false);
    if (attachToParent) {
      // addView runs before bind, so the tree stays attached to parent even if bind then throws
      // for a missing view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one from inflate. rootView must be a ScrollView,
   * and its descendants must include a view of the expected class for each of the 31 IDs, or the
   * call throws.
   */
  @NonNull
  public static FragmentGracePeriodsPaymentBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed, for the error message.
    int id;
    // The labeled block acts as a jump target: every failed lookup breaks out past the return
    // below. Reaching the constructor call therefore shows that all 31 views were found.
    missingId: {
      // Lookups run in this order and stop at the first null. If back_button and info_button are
      // both absent, only back_button is reported, and fixing it then reveals info_button on the
      // next run.
      id = R.id.back_button;
      // findChildViewById searches the views beneath rootView and returns null, rather than
      // throwing, when no view has the ID. The result is cast to ImageButton at this assignment,
      // so a view of another class under this ID throws ClassCastException instead.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }
      id = R.id.payment_not_made_btn;
      Button paymentNotMadeBtn = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotMadeBtn == null) {
        break missingId;
      }
      id = R.id.first_grace_another_btn;
      Button firstGraceAnotherBtn = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceAnotherBtn == null) {
        break missingId;
      }
      id = R.id.arrow_btn;
      ImageButton arrowBtn = ViewBindings.findChildViewById(rootView, id);
      if (arrowBtn == null) {
        break missingId;
      }
      id = R.id.second_grace_layout;
      LinearLayout secondGraceLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondGraceLayout == null) {
        break missingId;
      }
      id = R.id.third_grace_layout;
      LinearLayout thirdGraceLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdGraceLayout == null) {
        break missingId;
      }
      id = R.id.grace_periods_card;
      LinearLayout gracePeriodsCard = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriodsCard == null) {
        break missingId;
      }
      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }
      id = R.id.first_grace_day_text;
      TextView firstGraceDayText = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceDayText == null) {
        break missingId;
      }
      id = R.id.first_grace_month_text;
      TextView firstGraceMonthText = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceMonthText == null) {
        break missingId;
      }
      id = R.id.first_grace_date_layout;
      LinearLayout firstGraceDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceDateLayout == null) {
        break missingId;
      }
      id = R.id.first_grace_date_label;
      TextView firstGraceDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceDateLabel == null) {
        break missingId;
      }
      id = R.id.first_grace_status_layout;
      LinearLayout firstGraceStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceStatusLayout == null) {
        break missingId;
      }
      id = R.id.first_grace_payment_layout;
      LinearLayout firstGracePaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstGracePaymentLayout == null) {
        break missingId;
      }
      id = R.id.first_grace_not_calculated_text;
      TextView firstGraceNotCalculatedText = ViewBindings.findChildViewById(rootView, id);
      if (firstGraceNotCalculatedText == null) {
        break missingId;
      }
      id = R.id.grace_periods_info_layout;
      LinearLayout gracePeriodsInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriodsInfoLayout == null) {
        break missingId;
      }
      id = R.id.payment_day_text;
      TextView paymentDayText = ViewBindings.findChildViewById(rootView, id);
      if (paymentDayText == null) {
        break missingId;
      }
      id = R.id.payment_month_text;
      TextView paymentMonthText = ViewBindings.findChildViewById(rootView, id);
      if (paymentMonthText == null) {
        break missingId;
      }
      id = R.id.payment_made_layout;
      LinearLayout paymentMadeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMadeLayout == null) {
        break missingId;
      }
      id = R.id.payment_not_made_layout;
      LinearLayout paymentNotMadeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotMadeLayout == null) {
        break missingId;
      }
      id = R.id.payment_date_layout;
      LinearLayout paymentDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentDateLayout == null) {
        break missingId;
      }
      id = R.id.payment_not_calculated_text;
      TextView paymentNotCalculatedText = ViewBindings.findChildViewById(rootView, id);
      if (paymentNotCalculatedText == null) {
        break missingId;
      }
      id = R.id.total_debt_layout;
      LinearLayout totalDebtLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalDebtLayout == null) {
        break missingId;
      }
      id = R.id.total_debt_text;
      TextView totalDebtText = ViewBindings.findChildViewById(rootView, id);
      if (totalDebtText == null) {
        break missingId;
      }
      id = R.id.second_grace_day_text;
      TextView secondGraceDayText = ViewBindings.findChildViewById(rootView, id);
      if (secondGraceDayText == null) {
        break missingId;
      }
      id = R.id.second_grace_month_text;
      TextView secondGraceMonthText = ViewBindings.findChildViewById(rootView, id);
      if (secondGraceMonthText == null) {
        break missingId;
      }
      id = R.id.second_grace_amount_text;
      TextView secondGraceAmountText = ViewBindings.findChildViewById(rootView, id);
      if (secondGraceAmountText == null) {
        break missingId;
      }
      id = R.id.third_grace_day_text;
      TextView thirdGraceDayText = ViewBindings.findChildViewById(rootView, id);
      if (thirdGraceDayText == null) {
        break missingId;
      }
      id = R.id.third_grace_month_text;
      TextView thirdGraceMonthText = ViewBindings.findChildViewById(rootView, id);
      if (thirdGraceMonthText == null) {
        break missingId;
      }
      id = R.id.third_grace_amount_text;
      TextView thirdGraceAmountText = ViewBindings.findChildViewById(rootView, id);
      if (thirdGraceAmountText == null) {
        break missingId;
      }
      // The cast is checked only at run time. A root that is not a ScrollView throws
      // ClassCastException here, after all 31 lookups have already passed.
      return new FragmentGracePeriodsPaymentBinding((ScrollView) rootView, backButton, infoButton, paymentNotMadeBtn, firstGraceAnotherBtn, arrowBtn, secondGraceLayout, thirdGraceLayout, gracePeriodsCard, detailsContainer, firstGraceDayText, firstGraceMonthText, firstGraceDateLayout, firstGraceDateLabel, firstGraceStatusLayout, firstGracePaymentLayout, firstGraceNotCalculatedText, gracePeriodsInfoLayout, paymentDayText, paymentMonthText, paymentMadeLayout, paymentNotMadeLayout, paymentDateLayout, paymentNotCalculatedText, totalDebtLayout, totalDebtText, secondGraceDayText, secondGraceMonthText, secondGraceAmountText, thirdGraceDayText, thirdGraceMonthText, thirdGraceAmountText);
    }
    // getResourceName turns the numeric ID into its full name, e.g. package:id/total_debt_text
    // when that lookup failed. It throws Resources.NotFoundException for an ID these resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a half-filled
    // binding, which keeps the @NonNull promise on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
