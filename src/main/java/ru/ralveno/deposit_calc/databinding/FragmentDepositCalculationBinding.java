package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

/**
 * Calculation screen with an amount input, caption, three separate RecyclerViews (list,
 * second_list, period_list), summary, scroll view, toolbar, fragment holder and footer divider.
 * All ten are required.
 */
public final class FragmentDepositCalculationBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout summary;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextInputViewMoney amountInput;

  @NonNull
  public final TextView caption;

  @NonNull
  public final RecyclerView periodList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final View footerDivider;

  private FragmentDepositCalculationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout summary, @NonNull final RecyclerView list,
      @NonNull final RecyclerView secondList,
      @NonNull final TextInputViewMoney amountInput, @NonNull final TextView caption,
      @NonNull final RecyclerView periodList,
      @NonNull final NestedScrollView scrollView, @NonNull final Toolbar2 toolbar,
      @NonNull final FrameLayout fragmentHolder,
      @NonNull final View footerDivider) {
    this.rootView = rootView;
    this.summary = summary;
    this.list = list;
    this.secondList = secondList;
    this.amountInput = amountInput;
    this.caption = caption;
    this.periodList = periodList;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.fragmentHolder = fragmentHolder;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepositCalculationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated with attach false so bind gets this layout's ConstraintLayout root rather than
    // parent; attaching is done separately.
    final View root = inflater.inflate(R.layout.fragment_deposit_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositCalculationBinding bind(@NonNull final View rootView) {
    // Lookups follow declaration order and id is reset before each. For example, with summary and
    // list present and second_list absent, the message names second_list.
    int id;
    missingId: {
      id = R.id.summary;
      final LinearLayout summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      id = R.id.list;
      final RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.second_list;
      final RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }
      id = R.id.amount_input;
      // The result is cast by assignment, so the layout must declare a TextInputViewMoney here, or
      // ClassCastException is thrown. The same applies to Toolbar2 below.
      final TextInputViewMoney amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }
      id = R.id.caption;
      final TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }
      id = R.id.period_list;
      final RecyclerView periodList = ViewBindings.findChildViewById(rootView, id);
      if (periodList == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      final Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fragment_holder;
      final FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }
      id = R.id.footer_divider;
      final View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws.
      return new FragmentDepositCalculationBinding((ConstraintLayout) rootView, summary, list, secondList, amountInput, caption, periodList, scrollView, toolbar, fragmentHolder, footerDivider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
