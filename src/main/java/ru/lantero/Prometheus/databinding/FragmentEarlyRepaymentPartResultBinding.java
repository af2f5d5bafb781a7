/*
 * Binds the fragment_early_repayment_part_result layout: a LinearLayout root holding a ProgressBar
 * and four TextViews. inflate creates the tree and hands its root to bind, which looks up the five
 * children in a fixed order. bind builds the binding only when all five are found, and otherwise
 * throws an exception naming the first one missing.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentEarlyRepaymentPartResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ProgressBar is exposed as found; this class sets neither its progress nor its visibility.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView footerView;

  /**
   * Four consecutive TextView parameters follow the ProgressBar. The call in bind must list them
   * in this same order, because a swap would compile and attach text to the wrong view.
   */
  private FragmentEarlyRepaymentPartResultBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView, @NonNull TextView valueView,
      @NonNull TextView detailView, @NonNull TextView footerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.valueView = valueView;
    this.detailView = detailView;
    this.footerView = footerView;
  }

  /**
   * Returns the root typed as LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyRepaymentPartResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so root is the layout's own top view, which bind
    // expects. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_early_repayment_part_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyRepaymentPartResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup. For example, if the detail view is absent, the
    // progress bar, title and value lookups pass, and id holds the detail view's id when the block
    // is left.
    missingId: {
      id = 2131365539;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is bound as firstValueView in FragmentEarlyRepaymentBinding, and the value and
      // footer ids also appear in the other early-repayment bindings. The search is limited to
      // this rootView, so each layout resolves its own view.
      id = 2131366799;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131366800;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = 2131366866;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131366912;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout's root is of another type.
      return new FragmentEarlyRepaymentPartResultBinding((LinearLayout) rootView, progressBar,
          titleView, valueView, detailView, footerView);
    }
    // Only the first missing view's resource name is reported; later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
