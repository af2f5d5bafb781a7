/*
 * Holds typed references to the views of a layout with a ConstraintLayout root and caption, list
 * and message children. It is created only through bind, with a root the caller has already
 * inflated. bind looks up each child by id in a fixed order, then either returns the holder or
 * throws naming the first id not found.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsEmptyTemplatesListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView captionView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat listView;

  /**
   * The same object as rootView, filled by a cast in bind rather than by an id lookup.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  private ItemPaymentsEmptyTemplatesListBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView captionView,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat listView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.NonNull android.widget.TextView messageView) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.listView = listView;
    this.container = container;
    this.messageView = messageView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsEmptyTemplatesListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Ids are checked as caption, list, message. The first one absent is what the exception
    // reports, even if later ones are also missing.
    missingId: {
      id = R.ResourceIds.caption;
      android.widget.TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = R.ResourceIds.list;
      androidx.appcompat.widget.LinearLayoutCompat listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is not one of its own children, so it is cast instead of searched. Any root other
      // than a ConstraintLayout fails here with ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.ResourceIds.message;
      android.widget.TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new ItemPaymentsEmptyTemplatesListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          captionView, listView, container, messageView);
    }
    // The id left by the break is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
