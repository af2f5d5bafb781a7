/*
 * Wraps the views of R.layout.j: a button, three lists and a toolbar. inflate inflates without
 * attaching, optionally adds the root to the parent, and delegates to bind. bind resolves the five
 * ids in order, throws a NullPointerException naming the first one absent, and otherwise builds a
 * binding whose fields are all non-null.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;

public final class FundraiseFragmentReceiptSelectBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ButtonView actionButton;

  /**
   * The three RecyclerView fields are told apart only by id (R.id.w0, R.id.x0, R.id.y0); all three
   * must be present.
   */
  public final RecyclerView receiptsList;

  public final RecyclerView itemsList;

  public final RecyclerView selectedList;

  public final Toolbar2 toolbar;

  /**
   * Only bind constructs instances, after every lookup has returned non-null.
   */
  private FundraiseFragmentReceiptSelectBinding(ConstraintLayout rootView,
      ButtonView actionButton, RecyclerView receiptsList,
      RecyclerView itemsList, RecyclerView selectedList,
      Toolbar2 toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.receiptsList = receiptsList;
    this.itemsList = itemsList;
    this.selectedList = selectedList;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FundraiseFragmentReceiptSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached ensures bind receives this layout's root. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FundraiseFragmentReceiptSelectBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each search, so it names the failing view when a break leaves the
    // block. A view of an unexpected class fails earlier, with ClassCastException at its
    // assignment.
    missingId: {
      id = R.id.e;
      ButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.w0;
      RecyclerView receiptsList = ViewBindings.findChildViewById(rootView, id);
      if (receiptsList == null) {
        break missingId;
      }

      id = R.id.x0;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.y0;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.e1;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout passes all five
      // lookups and then throws ClassCastException.
      return new FundraiseFragmentReceiptSelectBinding((ConstraintLayout) rootView, actionButton,
          receiptsList, itemsList, selectedList, toolbar);
    }
    // For example, if R.id.e and R.id.w0 resolve but R.id.x0 does not, the message names R.id.x0's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
