/*
 * Binds the item_reissue_reason_content layout, a ConstraintLayout root holding one text view.
 * inflate builds the tree and delegates to bind. bind casts the root and finds the text by ID. The
 * root is exposed as both rootView and reasonLayout, and a missing text view is thrown by ID name.
 */
package ru.ralveno.card_order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.card_order.R;

public final class ItemReissueReasonContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout reasonLayout;

  @NonNull
  public final TextView reasonText;

  private ItemReissueReasonContentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout reasonLayout, @NonNull final TextView reasonText) {
    this.rootView = rootView;
    this.reasonLayout = reasonLayout;
    this.reasonText = reasonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReissueReasonContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters.
    final View view = inflater.inflate(R.layout.item_reissue_reason_content, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemReissueReasonContentBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // Cast before the lookup: a wrong root type throws ClassCastException before the text view
      // is checked.
      final ConstraintLayout reasonLayout = (ConstraintLayout) rootView;
      // The text field is bound from the shared description ID, searched only under this root.
      id = R.id.description;
      final TextView reasonText = ViewBindings.findChildViewById(rootView, id);
      if (reasonText == null) {
        break missingId;
      }
      // rootView and reasonLayout are the same ConstraintLayout.
      return new ItemReissueReasonContentBinding((ConstraintLayout) rootView, reasonLayout, reasonText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
