/*
 * Holds typed references to the views of the item_payments_empty_subscriptions_list layout, which
 * has a ConstraintLayout root with caption, list, subtitle and message children. Callers can
 * inflate the layout through inflate, which hands the new root to bind. They can also pass an
 * already inflated root straight to bind. bind looks up each child by id and builds the immutable
 * holder, or throws naming the first id it could not find.
 */
package ru.ralveno.payments.databinding;

import androidx.viewbinding.ViewBindings;

import ru.ralveno.payments.R;

public final class ItemPaymentsEmptySubscriptionsListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView captionView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat listView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by an id lookup.
   */
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleView;

  @androidx.annotation.NonNull
  public final android.widget.TextView messageView;

  private ItemPaymentsEmptySubscriptionsListBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView captionView,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat listView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.NonNull android.widget.TextView subtitleView,
      @androidx.annotation.NonNull android.widget.TextView messageView) {
    this.rootView = rootView;
    this.captionView = captionView;
    this.listView = listView;
    this.container = container;
    this.subtitleView = subtitleView;
    this.messageView = messageView;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsEmptySubscriptionsListBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view. Adding happens below only on request, so a true attachToParent needs a non-null
    // parent.
    android.view.View root = inflater.inflate(R.layout.item_payments_empty_subscriptions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemPaymentsEmptySubscriptionsListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Lookups run in the order caption, list, subtitle, message, so the error names the earliest
    // missing one. For example, with only list and message missing, the exception names list.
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

      // ViewBindings.findChildViewById searches below the root, so the root itself is taken by
      // cast. A root that is not a ConstraintLayout throws ClassCastException here.
      androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.ResourceIds.subtitle;
      android.widget.TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.ResourceIds.message;
      android.widget.TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new ItemPaymentsEmptySubscriptionsListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          captionView, listView, container, subtitleView, messageView);
    }
    // getResourceName turns the id left by the break into its package:type/entry name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
