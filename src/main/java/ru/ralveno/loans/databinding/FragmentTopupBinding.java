/*
 * Binds the top-up screen layout, which has a CoordinatorLayout root, an app bar with a collapsing
 * toolbar and header image, scrolling content with a list and summary, a footer with a pay button,
 * and two Toolbar2 views. inflate creates the tree, attaches it only when asked, and hands it to
 * bind. bind resolves fourteen child ids in a fixed order. For approved_view it stores a nested
 * ViewApprovedBinding built from the found sub-view. The first id that cannot be found ends the
 * search and is named in a thrown NullPointerException.
 */
package ru.ralveno.loans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.ralveno.coreui.databinding.ViewApprovedBinding;
import ru.ralveno.loans.R;
import ru.ralveno.ui.widgets.Toolbar2;

public final class FragmentTopupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * A nested binding built from the approved_view sub-view, not the sub-view itself.
   */
  @NonNull
  public final ViewApprovedBinding approvedView;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView confirmationDescriptionText;

  @NonNull
  public final NestedScrollView contentView;

  @NonNull
  public final LinearLayout footerView;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView summaryValueText;

  @NonNull
  public final TextView textHeaderTitle;

  /**
   * toolbar and toolbar2 are two separate Toolbar2 views, found under the toolbar and toolbar2
   * ids.
   */
  @NonNull
  public final Toolbar2 toolbar;

  @NonNull
  public final Toolbar2 toolbar2;

  private FragmentTopupBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ViewApprovedBinding approvedView, @NonNull Button buttonPay,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView confirmationDescriptionText, @NonNull NestedScrollView contentView,
      @NonNull LinearLayout footerView, @NonNull ImageView headerImage,
      @NonNull RecyclerView itemsList, @NonNull ConstraintLayout summaryLayout,
      @NonNull TextView summaryValueText, @NonNull TextView textHeaderTitle,
      @NonNull Toolbar2 toolbar, @NonNull Toolbar2 toolbar2) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.approvedView = approvedView;
    this.buttonPay = buttonPay;
    this.collapsingToolbar = collapsingToolbar;
    this.confirmationDescriptionText = confirmationDescriptionText;
    this.contentView = contentView;
    this.footerView = footerView;
    this.headerImage = headerImage;
    this.itemsList = itemsList;
    this.summaryLayout = summaryLayout;
    this.summaryValueText = summaryValueText;
    this.textHeaderTitle = textHeaderTitle;
    this.toolbar = toolbar;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentTopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params while attachment is left to the check below.
    View root = inflater.inflate(R.layout.fragment_topup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // The search runs from button_pay to toolbar2. For example, if every view up to items_list
    // exists but summary_layout does not, id is summary_layout at the break, and that is the name
    // in the error.
    missingId: {
      id = R.id.button_pay;
      Button buttonPay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The local variable is named layoutApproved, but it holds the approved_view sub-view and is
      // checked for null before being wrapped.
      id = R.id.approved_view;
      View layoutApproved = ViewBindings.findChildViewById(rootView, id);
      if (layoutApproved == null) {
        break missingId;
      }
      // Any exception thrown inside ViewApprovedBinding.bind escapes this method directly instead
      // of reaching the missing-view error below.
      ViewApprovedBinding bindingApprovedView = ViewApprovedBinding.bind(layoutApproved);

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.summary_value_text;
      TextView summaryValueText = ViewBindings.findChildViewById(rootView, id);
      if (summaryValueText == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.content_view;
      NestedScrollView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.confirmation_description_text;
      TextView confirmationDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationDescriptionText == null) {
        break missingId;
      }

      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar2 toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar2 toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException. Arguments
      // follow the constructor's alphabetical field order, not the lookup order.
      return new FragmentTopupBinding((CoordinatorLayout) rootView, appbar, bindingApprovedView,
          buttonPay, collapsingToolbar, confirmationDescriptionText, contentView, footerView,
          headerImage, itemsList, summaryLayout, summaryValueText, textHeaderTitle, toolbar,
          toolbar2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
