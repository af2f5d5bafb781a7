/*
 * Binds the item_loyalty_operation_sum layout to typed view references. inflate builds the view
 * tree and passes it to bind. bind finds the two required children by id, casts the root to
 * ConstraintLayout and stores all three in final fields. If a child is missing, bind throws a
 * NullPointerException naming that id, so every returned binding holds non-null views.
 */
package ru.lantero.Prometheus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.lantero.Prometheus.R;

public final class ItemLoyaltyOperationSumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sumValue;

  @NonNull
  public final TextView sumLabel;

  private ItemLoyaltyOperationSumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sumValue, @NonNull TextView sumLabel) {
    this.rootView = rootView;
    this.sumValue = sumValue;
    this.sumLabel = sumLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyOperationSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that parent can still supply layout
    // params. Attaching is then done by hand, so parent must be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.item_loyalty_operation_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyOperationSumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.sumValue;
      // Lookups run in field order, so if both ids are absent the exception reports sumValue.
      AppCompatTextView sumValue = ViewBindings.findChildViewById(rootView, id);
      if (sumValue == null) {
        break missingId;
      }

      id = R.id.sumLabel;
      TextView sumLabel = ViewBindings.findChildViewById(rootView, id);
      if (sumLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the passed tree is not a
      // ConstraintLayout.
      return new ItemLoyaltyOperationSumBinding((ConstraintLayout) rootView, sumValue, sumLabel);
    }
    // getResourceName turns the numeric id into its resource name, which gives the message its
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
