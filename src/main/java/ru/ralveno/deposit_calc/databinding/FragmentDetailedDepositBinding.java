/*
 * Holds typed references to the views of the fragment_detailed_deposit layout. inflate creates the
 * layout without attaching it, attaches it to the parent only when asked, then hands the root to
 * bind. bind finds each of the eight required children by id and wraps the two checkbox rows in
 * ViewDepositDetailCheckboxBinding. It builds the object only when every child is present, so a
 * partly filled binding is never returned. An absent child ends binding with a
 * NullPointerException that names its id.
 */
package ru.ralveno.deposit_calc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.deposit_calc.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentDetailedDepositBinding implements ViewBinding {
  /**
   * The layout's top view, reachable only through getRoot; it is the view a fragment returns as
   * its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView button;

  /**
   * This is a nested binding built from the first_checkbox child rather than a raw view, so
   * callers reach its checkbox, title and value views directly.
   */
  @NonNull
  public final ViewDepositDetailCheckboxBinding firstCheckbox;

  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final FragmentContainerView firstFragmentContainer;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  /**
   * This is the same row type as firstCheckbox, bound separately from the second_checkbox child,
   * so the two rows never share view references.
   */
  @NonNull
  public final ViewDepositDetailCheckboxBinding secondCheckbox;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View bottomView;

  private FragmentDetailedDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView button, @NonNull ViewDepositDetailCheckboxBinding firstCheckbox,
      @NonNull Toolbar2 toolbar, @NonNull FragmentContainerView firstFragmentContainer,
      @NonNull FragmentContainerView secondFragmentContainer,
      @NonNull ViewDepositDetailCheckboxBinding secondCheckbox, @NonNull ScrollView scrollView,
      @NonNull View bottomView) {
    this.rootView = rootView;
    this.button = button;
    this.firstCheckbox = firstCheckbox;
    this.toolbar = toolbar;
    this.firstFragmentContainer = firstFragmentContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.secondCheckbox = secondCheckbox;
    this.scrollView = scrollView;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailedDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so the parent only supplies layout params;
    // attaching happens explicitly below, which adds the root at most once.
    View root = inflater.inflate(R.layout.fragment_detailed_deposit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailedDepositBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.button;
      ButtonView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.first_checkbox;
      // The row is looked up as a plain View and then passed to
      // ViewDepositDetailCheckboxBinding.bind, which throws its own NullPointerException if the
      // row's inner children are absent.
      View firstCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }
      ViewDepositDetailCheckboxBinding binding_firstCheckbox = ViewDepositDetailCheckboxBinding.bind(firstCheckbox);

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

      // This point is reached only after every lookup above succeeded. The cast requires the
      // layout's top view to be a ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentDetailedDepositBinding((ConstraintLayout) rootView, button,
          binding_firstCheckbox, toolbar, firstFragmentContainer, secondFragmentContainer,
          binding_secondCheckbox, scrollView, bottomView);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. If both
    // toolbar and scroll_view are absent, toolbar is checked first and is the one reported.
    // getResourceName turns the number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
