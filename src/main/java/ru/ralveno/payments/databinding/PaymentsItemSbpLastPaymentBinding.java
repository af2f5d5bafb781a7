/*
 * Gives the last-payment item layout typed fields for an icon and two text lines, under a
 * MaterialCardView root. inflate builds R.layout.payments_item_sbp_last_payment and calls bind.
 * bind finds the three children in order and throws with the resource name of the first one
 * missing, so a returned binding never holds a null field.
 */
package ru.ralveno.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.ralveno.payments.R;

public final class PaymentsItemSbpLastPaymentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final ImageView chipIcon;

  @NonNull
  public final TextView chipTitle;

  @NonNull
  public final TextView chipSubtitle;

  /**
   * The parameter logo becomes chipIcon, title becomes chipTitle and amount becomes chipSubtitle.
   * Callers read the amount text through chipSubtitle.
   */
  private PaymentsItemSbpLastPaymentBinding(@NonNull MaterialCardView root,
      @NonNull ImageView logo, @NonNull TextView title, @NonNull TextView amount) {
    this.root = root;
    this.chipIcon = logo;
    this.chipTitle = title;
    this.chipSubtitle = amount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static PaymentsItemSbpLastPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater derive layout params from it. A true
    // attachToParent then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.payments_item_sbp_last_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentsItemSbpLastPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it pointing at the first child that was not
    // found.
    missingId: {
      id = R.id.item_image;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_subtitle;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The cast to MaterialCardView runs only after all three children are found; a root of
      // another type throws ClassCastException.
      return new PaymentsItemSbpLastPaymentBinding((MaterialCardView) rootView, logo, title,
          amount);
    }
    // Converts the failing id to its resource name for the message. A layout lacking item_title
    // but having item_image fails here with item_title, and item_subtitle is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
