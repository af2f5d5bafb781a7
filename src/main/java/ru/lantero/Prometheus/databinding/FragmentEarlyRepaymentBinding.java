/*
 * Binds the fragment_early_repayment layout. inflate builds the tree from that layout and passes
 * the root to bind. bind resolves sixteen child views by id in a fixed order: a button, a summary
 * layout, an image, a title, a progress layout with a dots progress bar, a ViewPager, a numeric
 * field, seven TextViews and a toolbar. Only when all of them are present does bind create the
 * instance, and callers then reach each view through a final public field.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.lantero.Prometheus.R;
import ru.lantero.Prometheus.ui.widget.DotsProgressBar2;
import ru.lantero.Prometheus.ui.widget.creditCalculator.NumericFieldWithProgress;

public final class FragmentEarlyRepaymentBinding implements ViewBinding {
  /**
   * Root of the tree as a RelativeLayout. Note that progressLayout is also a RelativeLayout, but
   * only this field is returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final DotsProgressBar2 dotsProgressBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final NumericFieldWithProgress numericField;

  /**
   * The seven value views are all plain TextViews, told apart only by the ids that bind uses.
   * Their names say nothing about what text they show.
   */
  @NonNull
  public final TextView firstValueView;

  @NonNull
  public final TextView secondValueView;

  @NonNull
  public final TextView thirdValueView;

  @NonNull
  public final TextView fourthValueView;

  @NonNull
  public final TextView fifthValueView;

  @NonNull
  public final TextView sixthValueView;

  @NonNull
  public final TextView seventhValueView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Seventeen parameters, eight of them TextViews in a row plus two RelativeLayouts. A swap
   * between same-typed arguments still compiles and silently binds the wrong view, so keep this
   * order matching the call in bind.
   */
  private FragmentEarlyRepaymentBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LinearLayout summaryLayout, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull RelativeLayout progressLayout,
      @NonNull DotsProgressBar2 dotsProgressBar, @NonNull ViewPager viewPager,
      @NonNull NumericFieldWithProgress numericField, @NonNull TextView firstValueView,
      @NonNull TextView secondValueView, @NonNull TextView thirdValueView,
      @NonNull TextView fourthValueView, @NonNull TextView fifthValueView,
      @NonNull TextView sixthValueView, @NonNull TextView seventhValueView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.summaryLayout = summaryLayout;
    this.imageView = imageView;
    this.titleView = titleView;
    this.progressLayout = progressLayout;
    this.dotsProgressBar = dotsProgressBar;
    this.viewPager = viewPager;
    this.numericField = numericField;
    this.firstValueView = firstValueView;
    this.secondValueView = secondValueView;
    this.thirdValueView = thirdValueView;
    this.fourthValueView = fourthValueView;
    this.fifthValueView = fifthValueView;
    this.sixthValueView = sixthValueView;
    this.seventhValueView = seventhValueView;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root with its concrete RelativeLayout type, so callers can use it without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyRepaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach the view, so the call returns the layout's root, which
    // bind needs. parent, if given, still supplies layout parameters. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_early_repayment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyRepaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first null, leaving id set to that view's id. For example, if the
    // ViewPager is missing, the first six lookups succeed and id still holds the ViewPager's value
    // when the block is left.
    missingId: {
      id = 2131362592;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131363820;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = 2131364157;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131364283;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364633;
      RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = 2131365238;
      DotsProgressBar2 dotsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotsProgressBar == null) {
        break missingId;
      }

      id = 2131365243;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131366775;
      NumericFieldWithProgress numericField = ViewBindings.findChildViewById(rootView, id);
      if (numericField == null) {
        break missingId;
      }

      // This id is also bound, as titleView, by FragmentEarlyRepaymentPartResultBinding, and
      // 2131366912 below is bound there as footerView. Each search is limited to its own rootView,
      // so the two bindings do not interfere.
      id = 2131366799;
      TextView firstValueView = ViewBindings.findChildViewById(rootView, id);
      if (firstValueView == null) {
        break missingId;
      }

      id = 2131366814;
      TextView secondValueView = ViewBindings.findChildViewById(rootView, id);
      if (secondValueView == null) {
        break missingId;
      }

      id = 2131366848;
      TextView thirdValueView = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueView == null) {
        break missingId;
      }

      id = 2131366849;
      TextView fourthValueView = ViewBindings.findChildViewById(rootView, id);
      if (fourthValueView == null) {
        break missingId;
      }

      id = 2131366850;
      TextView fifthValueView = ViewBindings.findChildViewById(rootView, id);
      if (fifthValueView == null) {
        break missingId;
      }

      id = 2131366862;
      TextView sixthValueView = ViewBindings.findChildViewById(rootView, id);
      if (sixthValueView == null) {
        break missingId;
      }

      id = 2131366912;
      TextView seventhValueView = ViewBindings.findChildViewById(rootView, id);
      if (seventhValueView == null) {
        break missingId;
      }

      // The toolbar id is the same number used in the other bindings in this package; the lookup
      // is scoped to this tree.
      id = 2131367068;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The casts and argument order must agree with the constructor. The root cast throws
      // ClassCastException if the layout's top element is not a RelativeLayout.
      return new FragmentEarlyRepaymentBinding((RelativeLayout) rootView, button, summaryLayout,
          imageView, titleView, progressLayout, dotsProgressBar, viewPager, numericField,
          firstValueView, secondValueView, thirdValueView, fourthValueView, fifthValueView,
          sixthValueView, seventhValueView, toolbar);
    }
    // The message carries the resource name of the first missing view. Views after it are never
    // checked, so fixing one missing view may reveal another on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
