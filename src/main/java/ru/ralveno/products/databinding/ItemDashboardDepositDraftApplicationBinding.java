/*
 * Binds a ConstraintLayout tree with a button, three images and three text views to typed final
 * fields. inflate creates the tree and passes the root to bind, which searches the children by id
 * in declaration order. It then either returns a complete binding or throws for the first child it
 * cannot find. constraintLayout1 is not searched for; it is the root itself.
 */
package ru.ralveno.products.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralveno.products.R;

public final class ItemDashboardDepositDraftApplicationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  /**
   * The root sits between two looked-up views in this list, matching the order in bind. bind's
   * call must keep this order, since neighbouring ImageView or TextView parameters would accept
   * swapped arguments.
   */
  private ItemDashboardDepositDraftApplicationBinding(@NonNull ConstraintLayout rootView,
                  @NonNull Button button1, @NonNull ImageView imageView1,
                  @NonNull ConstraintLayout constraintLayout1, @NonNull TextView textView1,
                  @NonNull ImageView imageView2, @NonNull ImageView imageView3,
                  @NonNull TextView textView2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.button1 = button1;
    this.imageView1 = imageView1;
    this.constraintLayout1 = constraintLayout1;
    this.textView1 = textView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardDepositDraftApplicationBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.y0, parent, false);
    // When attachToParent is true, the root joins parent before bind checks it, so a missing view
    // leaves an attached root behind the exception.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups run before the root cast. If rootView is not a ConstraintLayout, a missing button1
   * or imageView1 is reported first, and only when both are present does the cast throw
   * ClassCastException.
   */
  @NonNull
  public static ItemDashboardDepositDraftApplicationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.ViewIds.F0;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.ViewIds.M1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.ViewIds.y2;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.ViewIds.Q5;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.ViewIds.J7;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.ViewIds.N7;
      // This id is the one that other dashboard bindings store in a field named statusText; in
      // this class the view lands in textView2.
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.ViewIds.ea;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ItemDashboardDepositDraftApplicationBinding((ConstraintLayout) rootView, button1,
          imageView1, constraintLayout1, textView1, imageView2, imageView3, textView2, textView3);
    }
    // For example, a layout without button1's id fails at the very first lookup, and the message
    // names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
