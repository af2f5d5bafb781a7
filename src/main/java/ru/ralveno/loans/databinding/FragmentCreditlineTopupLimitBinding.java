/*
 * Binds the credit line top-up limit screen layout, a LinearLayout root, to typed fields: a
 * button, a logo, a title, a timeline RecyclerView, a toolbar and a nested ViewApprovedBinding.
 * inflate creates the tree and passes it to bind. bind resolves each id in sequence; for
 * layout_approved it stores a nested binding built from that sub-view rather than the raw view. If
 * any id is missing, bind throws a NullPointerException naming the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.coreui.databinding.ViewApprovedBinding;
import ru.ralveno.loans.R;
import ru.ralveno.ui.widgets.Toolbar;

public final class FragmentCreditlineTopupLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonTopup;

  /**
   * Holds a nested binding built from the layout_approved view, so callers reach that view's
   * children through it.
   */
  @NonNull
  public final ViewApprovedBinding layoutApproved;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final RecyclerView timelineList;

  @NonNull
  public final TextView titleLimit;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCreditlineTopupLimitBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonTopup, @NonNull ViewApprovedBinding layoutApproved,
      @NonNull ImageView logoView, @NonNull RecyclerView timelineList, @NonNull TextView titleLimit,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonTopup = buttonTopup;
    this.layoutApproved = layoutApproved;
    this.logoView = logoView;
    this.timelineList = timelineList;
    this.titleLimit = titleLimit;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added with addView.
   */
  @NonNull
  public static FragmentCreditlineTopupLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent with attachToRoot false gives the root the parent's layout params
    // without attaching it yet.
    View root = inflater.inflate(R.layout.fragment_creditline_topup_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditlineTopupLimitBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_topup;
      Button buttonTopup = ViewBindings.findChildViewById(rootView, id);
      if (buttonTopup == null) {
        break missingId;
      }

      // The sub-view is checked for null here first, so a missing layout_approved is reported by
      // this method before ViewApprovedBinding.bind runs.
      id = R.id.layout_approved;
      View layoutApproved = ViewBindings.findChildViewById(rootView, id);
      if (layoutApproved == null) {
        break missingId;
      }
      // Any failure inside ViewApprovedBinding.bind propagates out of this method and does not
      // reach the missing-view error below.
      ViewApprovedBinding bindingLayoutApproved = ViewApprovedBinding.bind(layoutApproved);

      id = R.id.logo_view;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.timeline_list;
      RecyclerView timelineList = ViewBindings.findChildViewById(rootView, id);
      if (timelineList == null) {
        break missingId;
      }

      id = R.id.title_limit;
      TextView titleLimit = ViewBindings.findChildViewById(rootView, id);
      if (titleLimit == null) {
        break missingId;
      }

      // The toolbar field comes from the top_bar id and is typed as the Toolbar class from
      // ru.ralveno.ui.widgets.
      id = R.id.top_bar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCreditlineTopupLimitBinding((LinearLayout) rootView, buttonTopup,
          bindingLayoutApproved, logoView, timelineList, titleLimit, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
