/*
 * Binds fragment_deposit_calculation, a ConstraintLayout holding a toolbar, a scroll view, three
 * RecyclerViews, a money input with a caption, a content container, a FrameLayout and a footer
 * divider. inflate produces the tree and calls bind. bind looks up the ten children in a fixed
 * order and either builds the binding or throws for the first missing id. None of the children are
 * nested bindings, so every check lives in this one method.
 */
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

public final class FragmentDepositCalculationBinding implements ViewBinding {
  /**
   * The root view of this binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from R.id.summary.
   */
  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Bound from R.id.list.
   */
  @NonNull
  public final RecyclerView depositsOffers;

  /**
   * Bound from R.id.second_list.
   */
  @NonNull
  public final RecyclerView depositsTerms;

  /**
   * Bound from R.id.amount_input, and the view at that id must be a TextInputViewMoney or the
   * implicit lookup cast fails.
   */
  @NonNull
  public final TextInputViewMoney inputSum;

  /**
   * Bound from R.id.caption.
   */
  @NonNull
  public final TextView hintMinAmount;

  /**
   * Bound from R.id.period_list.
   */
  @NonNull
  public final RecyclerView depositsDefaultSettings;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Bound from R.id.fragment_holder.
   */
  @NonNull
  public final FrameLayout viewPlaceholderWhite;

  @NonNull
  public final View footerDivider;

  private FragmentDepositCalculationBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LinearLayout contentContainer, @NonNull final RecyclerView depositsOffers,
      @NonNull final RecyclerView depositsTerms,
      @NonNull final TextInputViewMoney inputSum, @NonNull final TextView hintMinAmount,
      @NonNull final RecyclerView depositsDefaultSettings,
      @NonNull final NestedScrollView scrollView, @NonNull final Toolbar2 toolbar,
      @NonNull final FrameLayout viewPlaceholderWhite,
      @NonNull final View footerDivider) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.depositsOffers = depositsOffers;
    this.depositsTerms = depositsTerms;
    this.inputSum = inputSum;
    this.hintMinAmount = hintMinAmount;
    this.depositsDefaultSettings = depositsDefaultSettings;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.viewPlaceholderWhite = viewPlaceholderWhite;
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
    // With attach set to false, the inflater returns the new ConstraintLayout root, which is what
    // bind expects; passing true would return parent instead.
    final View root = inflater.inflate(R.layout.fragment_deposit_calculation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositCalculationBinding bind(@NonNull final View rootView) {
    // Checks run in this order: summary, list, second_list, amount_input, caption, period_list,
    // scroll_view, toolbar, fragment_holder, footer_divider. For example, if both caption and
    // toolbar are absent, caption is reported because it comes first.
    int id;
    missingId: {
      id = R.id.summary;
      final LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.list;
      final RecyclerView depositsOffers = ViewBindings.findChildViewById(rootView, id);
      if (depositsOffers == null) {
        break missingId;
      }
      id = R.id.second_list;
      final RecyclerView depositsTerms = ViewBindings.findChildViewById(rootView, id);
      if (depositsTerms == null) {
        break missingId;
      }
      id = R.id.amount_input;
      final TextInputViewMoney inputSum = ViewBindings.findChildViewById(rootView, id);
      if (inputSum == null) {
        break missingId;
      }
      id = R.id.caption;
      final TextView hintMinAmount = ViewBindings.findChildViewById(rootView, id);
      if (hintMinAmount == null) {
        break missingId;
      }
      id = R.id.period_list;
      final RecyclerView depositsDefaultSettings = ViewBindings.findChildViewById(rootView, id);
      if (depositsDefaultSettings == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Each typed lookup is an unchecked generic cast, so a view of a different class under the
      // id throws ClassCastException instead of reaching the missing-id branch.
      final Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.fragment_holder;
      final FrameLayout viewPlaceholderWhite = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholderWhite == null) {
        break missingId;
      }
      id = R.id.footer_divider;
      final View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }
      return new FragmentDepositCalculationBinding((ConstraintLayout) rootView, contentContainer, depositsOffers, depositsTerms, inputSum, hintMinAmount, depositsDefaultSettings, scrollView, toolbar, viewPlaceholderWhite, footerDivider);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
