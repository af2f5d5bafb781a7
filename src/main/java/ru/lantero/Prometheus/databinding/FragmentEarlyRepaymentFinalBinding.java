/*
 * Binds the fragment_early_repayment_final layout, whose root is a ConstraintLayout. inflate
 * creates the tree and forwards the root to bind. bind finds eight child views by id: two
 * LinearLayouts, two ImageViews, three TextViews and a button. If all are found, it builds the
 * instance; otherwise it throws, naming the first missing view.
 */
package ru.lantero.Prometheus.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentEarlyRepaymentFinalBinding implements ViewBinding {
  /**
   * Stored as ConstraintLayout because bind casts the root to that type. A different root element
   * in the layout would throw ClassCastException during bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView subtitleView;

  /**
   * iconView and secondIconView are both ImageViews and are distinguished only by the ids that
   * bind assigns.
   */
  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final TextView footerTextView;

  /**
   * Parameters of the same type sit next to each other in places, for example the LinearLayout and
   * ImageView pairs. The call in bind must keep this exact order, because the compiler will not
   * flag a same-typed swap.
   */
  private FragmentEarlyRepaymentFinalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconView,
      @NonNull TextView titleView, @NonNull Button actionButton,
      @NonNull LinearLayout footerLayout, @NonNull TextView subtitleView,
      @NonNull ImageView secondIconView, @NonNull TextView footerTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconView = iconView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.subtitleView = subtitleView;
    this.secondIconView = secondIconView;
    this.footerTextView = footerTextView;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower ConstraintLayout return type, so callers get
   * the layout class directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyRepaymentFinalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent.
    // Attachment is then done by hand only when attachToParent is true, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_early_repayment_final, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyRepaymentFinalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The first four ids are close in value but are still looked up one by one. A break at any
    // step leaves id naming that step's view for the message below.
    missingId: {
      id = 2131361863;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131361864;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131361866;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131361867;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363154;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363388;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131364142;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131366292;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, so every field of the new binding
      // is set.
      return new FragmentEarlyRepaymentFinalBinding((ConstraintLayout) rootView, contentLayout,
          iconView, titleView, actionButton, footerLayout, subtitleView, secondIconView,
          footerTextView);
    }
    // Converts the numeric id into its resource name so the error message is readable. Only the
    // first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
