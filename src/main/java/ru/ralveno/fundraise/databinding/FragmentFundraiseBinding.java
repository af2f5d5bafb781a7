/*
 * Binds the views of R.layout.f, the largest of these layouts, including one nested binding for an
 * included sub-layout. inflate inflates without attaching, optionally attaches, then calls bind.
 * bind resolves fifteen ids in order; fourteen are kept as views, while R.id.R is found as a plain
 * View and handed to LayoutMasterAccountBinding.bind. The first id that resolves to null ends the
 * walk with a NullPointerException naming it. Only when every lookup succeeds is the private
 * constructor called, so every field is set.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.TextInputView;
import ru.ralveno.ui.widgets.textinput.TextInputViewMoney;

public final class FragmentFundraiseBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ButtonView actionButton;

  public final TextInputViewMoney amountInput;

  public final TextInputView inputField;

  public final Toolbar2 toolbar;

  public final TabLayout tabLayout;

  /**
   * Holds a binding object rather than a view; it is produced from the view found under R.id.R, so
   * its own fields are reached through this reference.
   */
  public final LayoutMasterAccountBinding masterAccountLayout;

  public final LinearLayout listContainer;

  public final RecyclerView itemsList;

  public final RecyclerView secondList;

  public final NestedScrollView scrollView;

  public final TextView titleText;

  public final TextView infoText;

  public final TextView emptyText;

  /**
   * Declared as plain View, so any view class under its id is accepted and no ClassCastException
   * can occur for it.
   */
  public final View dividerView;

  public final TextView subtitleText;

  public final TextView hintText;

  /**
   * Only bind calls this, after every lookup including the nested binding has succeeded.
   */
  private FragmentFundraiseBinding(ConstraintLayout rootView,
      ButtonView actionButton, TextInputViewMoney amountInput,
      TextInputView inputField, Toolbar2 toolbar, TabLayout tabLayout,
      LayoutMasterAccountBinding masterAccountLayout, LinearLayout listContainer,
      RecyclerView itemsList, RecyclerView secondList,
      NestedScrollView scrollView, TextView titleText, TextView infoText,
      TextView emptyText, View dividerView, TextView subtitleText,
      TextView hintText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.amountInput = amountInput;
    this.inputField = inputField;
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.masterAccountLayout = masterAccountLayout;
    this.listContainer = listContainer;
    this.itemsList = itemsList;
    this.secondList = secondList;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.infoText = infoText;
    this.emptyText = emptyText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentFundraiseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always receives the root itself. If attachToParent is true,
    // addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFundraiseBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a null result breaks out of the block, id identifies
    // the failing view. Lookups are generic, so a present view of an unexpected class throws
    // ClassCastException at its assignment rather than breaking out.
    missingId: {
      id = R.id.o;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.u;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v;
      TextInputViewMoney amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.z;
      TextInputView inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.B;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.C;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.R;
      // Fetched as a plain View because it is only passed to the nested bind below, never stored
      // directly.
      View masterAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (masterAccountLayout == null) {
        break missingId;
      }
      // Runs before R.id.T and the later ids are looked up, so anything the nested bind throws
      // surfaces before those views are checked, and its message comes from that binding, not from
      // the throw below.
      LayoutMasterAccountBinding binding_masterAccountLayout = LayoutMasterAccountBinding.bind(masterAccountLayout);

      id = R.id.T;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.q0;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.s0;
      // A second RecyclerView distinct from itemsList; both must be present, and each is matched
      // only by its own id.
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = R.id.t0;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.G0;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.M0;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.W0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.g1;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root that is not a ConstraintLayout
      // therefore passes every check and then fails with ClassCastException.
      return new FragmentFundraiseBinding((ConstraintLayout) rootView, actionButton, amountInput,
          inputField, toolbar, tabLayout, binding_masterAccountLayout, listContainer, itemsList,
          secondList, scrollView, titleText, infoText, emptyText, dividerView, subtitleText,
          hintText);
    }
    // For example, if every id through R.id.W0 resolves but R.id.g1 does not, id still holds
    // R.id.g1 and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
