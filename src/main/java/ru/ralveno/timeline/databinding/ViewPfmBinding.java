/*
 * Binds the view_pfm panel layout, giving typed access to its two category groups, two scroll
 * containers, guidelines, icons, line and pie charts and text fields. inflate creates the view
 * tree and hands it to bind. bind resolves thirteen children one after another, and because each
 * lookup can break out early, a binding exists only when all of them were found. The root itself
 * fills the fifteenth constructor slot twice, as rootView and contentLayout.
 */
package ru.ralveno.timeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.timeline.R;
import ru.ralveno.ui.timeline.widgets.chart.LineChart;
import ru.ralveno.ui.timeline.widgets.chart.PieChart;
import ru.ralveno.ui.timeline.widgets.extendchip.CategoryGroup;

public final class ViewPfmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryGroup expenseGroup;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CategoryGroup incomeGroup;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * The root ConstraintLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  /**
   * Set from pfm_icon1; imgTimelineNext comes from pfm_icon2.
   */
  @NonNull
  public final ImageView imgTimelinePrev;

  @NonNull
  public final ImageView imgTimelineNext;

  @NonNull
  public final LineChart lineChartPfm;

  /**
   * Set from pfm_title; pfmDataPeriodDate is set from pfm_subtitle and textTotalAmount from
   * pfm_amount.
   */
  @NonNull
  public final TextView textTimeLineChartTitle;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView pfmDataPeriodDate;

  @NonNull
  public final AppCompatTextView textTotalAmount;

  private ViewPfmBinding(@NonNull ConstraintLayout rootView, @NonNull CategoryGroup expenseGroup,
      @NonNull NestedScrollView scrollView, @NonNull CategoryGroup incomeGroup,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull LineChart lineChartPfm,
      @NonNull TextView titleText, @NonNull PieChart pieChart, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView amountText) {
    this.rootView = rootView;
    this.expenseGroup = expenseGroup;
    this.scrollView = scrollView;
    this.incomeGroup = incomeGroup;
    this.horizontalScrollView = horizontalScrollView;
    this.contentLayout = contentLayout;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.imgTimelinePrev = icon1;
    this.imgTimelineNext = icon2;
    this.lineChartPfm = lineChartPfm;
    this.textTimeLineChartTitle = titleText;
    this.pieChart = pieChart;
    this.pfmDataPeriodDate = subtitleText;
    this.textTotalAmount = amountText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPfmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params. The view is added to
    // parent below when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_pfm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPfmBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, and a null result breaks to the throw with id still
    // naming that view. The order of lookups therefore decides which missing ID is reported first.
    missingId: {
      id = R.id.expense_group;
      // findChildViewById returns the view cast to the variable's type, so a view with this ID but
      // of a different class throws ClassCastException rather than breaking out.
      CategoryGroup expenseGroup = ViewBindings.findChildViewById(rootView, id);
      if (expenseGroup == null) {
        break missingId;
      }

      id = R.id.pfm_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.income_group;
      CategoryGroup incomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (incomeGroup == null) {
        break missingId;
      }

      id = R.id.categories_scroll;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // Cast at this point, after four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException before start_guideline and later IDs are checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.start_guideline;
      // Guidelines are views in the ConstraintLayout hierarchy, so they are found by ID like any
      // other child.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.pfm_icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.pfm_icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.pfm_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.pfm_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.pfm_amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: icon1 and icon2 map to imgTimelinePrev
      // and imgTimelineNext, titleText to textTimeLineChartTitle, subtitleText to
      // pfmDataPeriodDate and amountText to textTotalAmount.
      return new ViewPfmBinding((ConstraintLayout) rootView, expenseGroup, scrollView, incomeGroup, horizontalScrollView, contentLayout, startGuideline, endGuideline, icon1, icon2, lineChart, titleText, pieChart, subtitleText, amountText);
    }
    // Reached only by a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
