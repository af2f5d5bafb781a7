/*
 * Binds the fragment_early_repayment_full_result layout, whose root is a LinearLayout with one
 * required TextView. inflate builds the tree and passes the root to bind, which finds that
 * TextView by id and returns a binding that holds it and the root.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class FragmentEarlyRepaymentFullResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same id is bound as valueView in FragmentEarlyRepaymentPartResultBinding. Lookups are
   * scoped to each binding's own rootView, so the two do not conflict.
   */
  @NonNull
  public final TextView valueView;

  private FragmentEarlyRepaymentFullResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView valueView) {
    this.rootView = rootView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEarlyRepaymentFullResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. A true attachToParent
    // then needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_early_repayment_full_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEarlyRepaymentFullResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the block is left either by returning the binding or by breaking with
    // id still set to the value view's id.
    missingId: {
      id = 2131366800;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentEarlyRepaymentFullResultBinding((LinearLayout) rootView, valueView);
    }
    // The resource name of the missing id becomes the text of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
