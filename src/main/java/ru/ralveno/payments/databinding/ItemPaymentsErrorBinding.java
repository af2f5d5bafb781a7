/*
 * Binds a ConstraintLayout root that has message and title text views. It is created only through
 * bind, which the ErrorAll binding also calls for each of its three included error blocks.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsErrorBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleView;

  private ItemPaymentsErrorBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView messageView,
      @androidx.annotation.NonNull android.widget.TextView titleView) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsErrorBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // message is looked up before title, so if both are absent the error names message.
    missingId: {
      id = R.ResourceIds.message;
      android.widget.TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.ResourceIds.title;
      android.widget.TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException after
      // both children were found.
      return new ItemPaymentsErrorBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, messageView, titleView);
    }
    // Reached only by a break, when id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
