/*
 * Binds the fragment_total_balance_settings layout, whose root is a ConstraintLayout, to its
 * title, content container, action button, item list, toolbar and card. inflate creates the tree
 * detached, optionally adds it to the parent, and calls bind. bind resolves the six children by id
 * and either returns a binding with all fields set or throws naming the first missing view. The
 * lookups are typed by the assigned variable, so a view of a different class at one of these ids
 * fails with ClassCastException at the assignment rather than with the missing-view message.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FragmentTotalBalanceSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonView actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar2 toolbar;

  /**
   * Parameter order here (button, card, content, list, title, toolbar) differs from the lookup
   * order in bind. Keep the return statement in bind in step with this signature, not with the
   * lookup sequence.
   */
  private FragmentTotalBalanceSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonView actionButton, @NonNull CardView cardView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView itemList,
      @NonNull TextView titleText, @NonNull Toolbar2 toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.itemList = itemList;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTotalBalanceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the layout root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_total_balance_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTotalBalanceSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is title, content, button, list, toolbar, card. For example, if both the list
    // and the card are absent, the block exits at the fourth step and the message names the
    // resource for itemListId.
    missingId: {
      id = R.ViewIds.balanceTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.ViewIds.balanceContentLayoutId;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.ViewIds.balanceActionButtonId;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.ViewIds.itemListId;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.ViewIds.toolbarId;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.ViewIds.balanceCardViewId;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      return new FragmentTotalBalanceSettingsBinding((ConstraintLayout) rootView, actionButton,
          cardView, contentLayout, itemList, titleText, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
