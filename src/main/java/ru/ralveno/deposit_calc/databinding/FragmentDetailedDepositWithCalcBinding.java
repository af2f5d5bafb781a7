/*
 * Holds typed references to the views of the fragment_detailed_deposit_with_calc layout. It
 * carries the same children as FragmentDetailedDepositBinding plus a money input, an amount text,
 * a list, a footer text and a content frame. inflate creates the layout without attaching it,
 * optionally attaches it, and delegates to bind. bind resolves all thirteen required children in a
 * fixed order and wraps both checkbox rows in ViewDepositDetailCheckboxBinding. A single missing
 * child stops binding with a NullPointerException naming it, so every public field of a returned
 * object is non-null.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class FragmentDetailedDepositWithCalcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  /**
   * This is a nested binding over the first_checkbox row, giving access to that row's checkbox,
   * title and value views.
   */
  @NonNull
  public final ViewDepositDetailCheckboxBinding firstCheckbox;

  /**
   * This is the project's TextInputViewMoney widget; the lookup returns it typed, so no cast is
   * needed at the call site.
   */
  @NonNull
  public final TextInputViewMoney moneyInput;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final FragmentContainerView firstFragmentContainer;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  @NonNull
  public final ViewDepositDetailCheckboxBinding secondCheckbox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View bottomView;

  /**
   * This holds the list found under recycler_view. Binding only locates it; setting an adapter and
   * layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final FrameLayout contentFrame;

  private FragmentDetailedDepositWithCalcBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView button, @NonNull ViewDepositDetailCheckboxBinding firstCheckbox,
      @NonNull TextInputViewMoney moneyInput, @NonNull TextView amountText,
      @NonNull Toolbar2 toolbar, @NonNull FragmentContainerView firstFragmentContainer,
      @NonNull FragmentContainerView secondFragmentContainer,
      @NonNull ViewDepositDetailCheckboxBinding secondCheckbox, @NonNull ScrollView scrollView,
      @NonNull View bottomView, @NonNull RecyclerView recyclerView, @NonNull TextView footerText,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.button = button;
    this.firstCheckbox = firstCheckbox;
    this.moneyInput = moneyInput;
    this.amountText = amountText;
    this.toolbar = toolbar;
    this.firstFragmentContainer = firstFragmentContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.secondCheckbox = secondCheckbox;
    this.scrollView = scrollView;
    this.bottomView = bottomView;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedDepositWithCalcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the root detached so the explicit addView below is
    // the only attach step.
    View root = inflater.inflate(R.layout.fragment_detailed_deposit_with_calc, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedDepositWithCalcBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_checkbox;
      View firstCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }
      // The row is wrapped right after it is found, so a problem inside the row is reported by the
      // nested bind before any later ids in this method are checked.
      ViewDepositDetailCheckboxBinding binding_firstCheckbox = ViewDepositDetailCheckboxBinding.bind(firstCheckbox);

      // The lookup order decides which id is reported. If money_input and footer_text are both
      // missing, money_input comes first and is named in the exception.
      id = R.id.money_input;
      TextInputViewMoney moneyInput = ViewBindings.findChildViewById(rootView, id);
      if (moneyInput == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.first_fragment_container;
      FragmentContainerView firstFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstFragmentContainer == null) {
        break missingId;
      }

      id = R.id.second_fragment_container;
      FragmentContainerView secondFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondFragmentContainer == null) {
        break missingId;
      }

      id = R.id.second_checkbox;
      View secondCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckbox == null) {
        break missingId;
      }
      ViewDepositDetailCheckboxBinding binding_secondCheckbox = ViewDepositDetailCheckboxBinding.bind(secondCheckbox);

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // These three lookups come last, so a layout lacking only them still walks through all ten
      // earlier checks before failing.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast requires the top view of the layout to be a ConstraintLayout; any other type
      // throws ClassCastException here even though all children were found.
      return new FragmentDetailedDepositWithCalcBinding((ConstraintLayout) rootView, button,
          binding_firstCheckbox, moneyInput, amountText, toolbar, firstFragmentContainer,
          secondFragmentContainer, binding_secondCheckbox, scrollView, bottomView, recyclerView,
          footerText, contentFrame);
    }
    // id holds the first id whose lookup failed, and getResourceName converts it to its
    // package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
