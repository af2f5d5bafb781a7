/*
 * Holds typed references to the views of R.layout.h: a title, two lists, a button, a search bar
 * and a toolbar. inflate inflates without attaching, optionally attaches to the parent, and hands
 * the root to bind. bind resolves six ids in order and throws at the first absent one; otherwise
 * it constructs the binding, so every field is non-null.
 */
package ru.ralveno.fundraise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.fundraise.R;
import ru.ralveno.ui.widgets.Toolbar2;
import ru.ralveno.ui.widgets.buttons.ButtonView;
import ru.ralveno.ui.widgets.textinput.SearchBar;

public final class FragmentSelectUsersBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound as AppCompatTextView rather than TextView, so the view under R.id.W must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  public final AppCompatTextView titleText;

  public final RecyclerView usersList;

  public final ButtonView confirmButton;

  public final RecyclerView selectedList;

  public final SearchBar searchBar;

  public final Toolbar2 toolbar;

  /**
   * Private, leaving bind as the only path to an instance.
   */
  private FragmentSelectUsersBinding(ConstraintLayout rootView,
      AppCompatTextView titleText, RecyclerView usersList,
      ButtonView confirmButton, RecyclerView selectedList,
      SearchBar searchBar, Toolbar2 toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.usersList = usersList;
    this.confirmButton = confirmButton;
    this.selectedList = selectedList;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSelectUsersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout parameters even when not attached. Attaching with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSelectUsersBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of lookups decides which id is reported when several are absent: only the first in
    // this sequence is named.
    missingId: {
      id = R.id.W;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.H0;
      RecyclerView usersList = ViewBindings.findChildViewById(rootView, id);
      if (usersList == null) {
        break missingId;
      }

      id = R.id.I0;
      ButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.J0;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.K0;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.L0;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens here, after all six lookups succeed, so a non-ConstraintLayout root
      // fails only at this step.
      return new FragmentSelectUsersBinding((ConstraintLayout) rootView, titleText, usersList,
          confirmButton, selectedList, searchBar, toolbar);
    }
    // For example, with R.id.W and R.id.H0 found but R.id.I0 absent, id holds R.id.I0 and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
