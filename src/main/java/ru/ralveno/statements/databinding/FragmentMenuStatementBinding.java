/*
 * Gives typed access to the views of a statement menu screen: a button, three radio buttons, a
 * radio group, a horizontal scroll view, a list, a toolbar and a header text. bind is the only way
 * to get an instance, since the constructor is private and nothing else calls it, so the caller
 * must inflate the layout and pass its top view. bind finds ten required children by id in order
 * and throws with the first missing id's resource name.
 */
package ru.ralveno.statements.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.statements.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentMenuStatementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOpenCard;

  /**
   * filterAll, filterByAccount and filterByLoan hold the views with ids rbTab1, rbTab2 and rbTab3.
   */
  @NonNull
  public final RadioButton filterAll;

  @NonNull
  public final RadioButton filterByAccount;

  @NonNull
  public final RadioButton filterByLoan;

  @NonNull
  public final RadioGroup filtersContainer;

  @NonNull
  public final HorizontalScrollView tabScroll;

  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final Toolbar2 toolBarHeader;

  @NonNull
  public final TextView textNoProducts;

  /**
   * Other fields also differ from their ids: buttonOpenCard is btnAction, filtersContainer is
   * rgTabs, tabScroll is tabsScroll, hintContainer is llMenuContent, itemsList is rvItems,
   * toolBarHeader is menuToolbar and textNoProducts is tvHeader.
   */
  private FragmentMenuStatementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull RadioButton itemRbTab3, @NonNull RadioButton itemRbTab4,
      @NonNull RadioButton itemRbTab6, @NonNull RadioGroup rgTabs,
      @NonNull HorizontalScrollView content, @NonNull LinearLayout llContentAction,
      @NonNull RecyclerView items, @NonNull Toolbar2 toolBarHeader,
      @NonNull TextView txtInvestorHeader) {
    this.rootView = rootView;
    this.buttonOpenCard = btnAction;
    this.filterAll = itemRbTab3;
    this.filterByAccount = itemRbTab4;
    this.filterByLoan = itemRbTab6;
    this.filtersContainer = rgTabs;
    this.tabScroll = content;
    this.hintContainer = llContentAction;
    this.itemsList = items;
    this.toolBarHeader = toolBarHeader;
    this.textNoProducts = txtInvestorHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuStatementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is assigned before each search so a break leaves it on the missing id. The three radio
    // buttons are checked before rgTabs and each is searched from rootView, so bind confirms they
    // exist but not that they sit inside that group; if rbTab2 is missing the message names rbTab2
    // even when rgTabs is missing too.
    missingId: {
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.rbTab1;
      RadioButton itemRbTab3 = ViewBindings.findChildViewById(rootView, id);
      if (itemRbTab3 == null) {
        break missingId;
      }

      id = R.id.rbTab2;
      RadioButton itemRbTab4 = ViewBindings.findChildViewById(rootView, id);
      if (itemRbTab4 == null) {
        break missingId;
      }

      id = R.id.rbTab3;
      RadioButton itemRbTab6 = ViewBindings.findChildViewById(rootView, id);
      if (itemRbTab6 == null) {
        break missingId;
      }

      id = R.id.rgTabs;
      RadioGroup rgTabs = ViewBindings.findChildViewById(rootView, id);
      if (rgTabs == null) {
        break missingId;
      }

      id = R.id.tabsScroll;
      HorizontalScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.llMenuContent;
      LinearLayout llContentAction = ViewBindings.findChildViewById(rootView, id);
      if (llContentAction == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.menuToolbar;
      Toolbar2 toolBarHeader = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHeader == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView txtInvestorHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtInvestorHeader == null) {
        break missingId;
      }

      // Reached only when all ten views exist; rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new FragmentMenuStatementBinding((ConstraintLayout) rootView, btnAction, itemRbTab3,
          itemRbTab4, itemRbTab6, rgTabs, content, llContentAction, items, toolBarHeader,
          txtInvestorHeader);
    }
    // The numeric id becomes its full resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
