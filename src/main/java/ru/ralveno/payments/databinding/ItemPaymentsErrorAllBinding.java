/*
 * Binds a layout whose ConstraintLayout root holds footer and summary text views plus three
 * included sub-layouts, each wrapped in its own ItemPaymentsErrorBinding. inflate creates the root
 * and defers to bind. bind walks the ids in a fixed order and binds each included root through
 * ItemPaymentsErrorBinding.bind as soon as it is found. As a result, a failure inside an include
 * surfaces before later ids of this layout are checked.
 */
package ru.ralveno.payments.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsErrorAllBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Wraps the included root with id first_error. Its own message and title are reached through
   * this nested binding.
   */
  @androidx.annotation.NonNull
  public final ru.ralveno.payments.databinding.ItemPaymentsErrorBinding firstError;

  @androidx.annotation.NonNull
  public final android.widget.TextView footerView;

  @androidx.annotation.NonNull
  public final ru.ralveno.payments.databinding.ItemPaymentsErrorBinding secondError;

  @androidx.annotation.NonNull
  public final ru.ralveno.payments.databinding.ItemPaymentsErrorBinding thirdError;

  @androidx.annotation.NonNull
  public final android.widget.TextView summaryView;

  private ItemPaymentsErrorAllBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull ru.ralveno.payments.databinding.ItemPaymentsErrorBinding firstError,
      @androidx.annotation.NonNull android.widget.TextView footerView,
      @androidx.annotation.NonNull ru.ralveno.payments.databinding.ItemPaymentsErrorBinding secondError,
      @androidx.annotation.NonNull ru.ralveno.payments.databinding.ItemPaymentsErrorBinding thirdError,
      @androidx.annotation.NonNull android.widget.TextView summaryView) {
    this.rootView = rootView;
    this.firstError = firstError;
    this.footerView = footerView;
    this.secondError = secondError;
    this.thirdError = thirdError;
    this.summaryView = summaryView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsErrorAllBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, which then
    // requires parent to be non-null.
    android.view.View root = inflater.inflate(R.layout.item_payments_error_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsErrorAllBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Checks run in the order first_error, footer, second_error, third_error, summary. The
    // exception names whichever comes first among those absent.
    missingId: {
      id = R.ResourceIds.first_error;
      // Fetched as a plain View because only its subtree is needed, to hand to the nested bind.
      View firstErrorView = ViewBindings.findChildViewById(rootView, id);
      if (firstErrorView == null) {
        break missingId;
      }
      // Binding the include here means a missing message or title inside it throws from
      // ItemPaymentsErrorBinding.bind, naming that inner id rather than one from this layout. For
      // example, a first_error block lacking its title stops binding before footer is even looked
      // up.
      ru.ralveno.payments.databinding.ItemPaymentsErrorBinding firstError = ru.ralveno.payments.databinding.ItemPaymentsErrorBinding.bind(firstErrorView);

      id = R.ResourceIds.footer;
      android.widget.TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.ResourceIds.second_error;
      View secondErrorView = ViewBindings.findChildViewById(rootView, id);
      if (secondErrorView == null) {
        break missingId;
      }
      ru.ralveno.payments.databinding.ItemPaymentsErrorBinding secondError = ru.ralveno.payments.databinding.ItemPaymentsErrorBinding.bind(secondErrorView);

      id = R.ResourceIds.third_error;
      View thirdErrorView = ViewBindings.findChildViewById(rootView, id);
      if (thirdErrorView == null) {
        break missingId;
      }
      ru.ralveno.payments.databinding.ItemPaymentsErrorBinding thirdError = ru.ralveno.payments.databinding.ItemPaymentsErrorBinding.bind(thirdErrorView);

      id = R.ResourceIds.summary;
      android.widget.TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      // All five children were found, so casting the root completes the holder. A root of another
      // type throws ClassCastException here.
      return new ItemPaymentsErrorAllBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, firstError,
          footerView, secondError, thirdError, summaryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
